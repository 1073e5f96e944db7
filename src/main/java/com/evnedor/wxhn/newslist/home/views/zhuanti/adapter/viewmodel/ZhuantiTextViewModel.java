/*
 * One child row of a topic or collection card. It holds ids, type, picture and publish time, the
 * router and view model used on tap, and two forms of the title.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel;

import android.text.SpannableStringBuilder;

import androidx.compose.ui.text.AnnotatedString;

import cn.com.elrotor.mobile.common.customview.BaseRouter;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 专题/合辑卡片里的一条子新闻
 */
public class ZhuantiTextViewModel {
    public String tid;
    public String class_id;
    public String class_name;
    public String news_type;
    public String picture_url;
    /**
     * Starts as an empty builder rather than null, so it can be appended to in place.
     */
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public AnnotatedString composeTitle;
    public long publish_time;
    public BaseRouter router;
    public BaseViewModel viewModel;
    public boolean isFirstModel;
    public boolean isLastModel;

    public void setComposeTitle(AnnotatedString composeTitle) {
        this.composeTitle = composeTitle;
    }
}
