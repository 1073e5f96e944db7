/*
 * Adds a caption and a router for the lead picture. ZhuantiItem opens pictureRouter on a cover tap
 * when it is set.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu;

import cn.com.elrotor.mobile.common.customview.BaseRouter;
import com.evnedor.wxhn.newslist.home.views.zhuanti.ZhuantiBaseViewModel;

/**
 * 专题/合辑：文章大图，专题的第一条作大图（picture_title、pictureRouter）
 */
public class ZhuantiArticalBigPicViewModel extends ZhuantiBaseViewModel {
    public String picture_title;
    public BaseRouter pictureRouter;
}
