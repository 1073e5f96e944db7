package com.evnedor.wxhn.newslist.home.views.zhuanti.duotuhenghua;

import com.evnedor.wxhn.newslist.home.views.zhuanti.ZhuantiBaseViewModel;

/**
 * 专题/合辑：多图横滑
 */
public class ZhuantiMultiplePictureHorizontalScrollViewModel extends ZhuantiBaseViewModel {
}
