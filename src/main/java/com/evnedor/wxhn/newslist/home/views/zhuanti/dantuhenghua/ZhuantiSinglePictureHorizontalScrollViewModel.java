package com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua;

import com.evnedor.wxhn.newslist.home.views.zhuanti.ZhuantiBaseViewModel;

/**
 * 专题/合辑：单图横滑
 */
public class ZhuantiSinglePictureHorizontalScrollViewModel extends ZhuantiBaseViewModel {
}
