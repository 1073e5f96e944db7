package com.evnedor.wxhn.newslist.home.views.zhuantitimeline;

import com.evnedor.wxhn.newslist.home.views.zhuanti.ZhuantiBaseViewModel;

/**
 * 专题/合辑：时间轴（专题最多三条）
 */
public class ZhuantiTimeLineViewModel extends ZhuantiBaseViewModel {
}
