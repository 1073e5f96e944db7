package com.evnedor.wxhn.newslist.home.views.zhuantibigpicture;

import com.evnedor.wxhn.newslist.home.views.zhuanti.ZhuantiBaseViewModel;

/**
 * 专题/合辑：大图
 */
public class ZhuantiBigPicViewModel extends ZhuantiBaseViewModel {
}
