package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian;

import com.evnedor.wxhn.newslist.home.views.zhuanti.ZhuantiBaseViewModel;

/**
 * 专题/合辑：文章卡片
 */
public class ZhuantiArticalCardViewModel extends ZhuantiBaseViewModel {
}
