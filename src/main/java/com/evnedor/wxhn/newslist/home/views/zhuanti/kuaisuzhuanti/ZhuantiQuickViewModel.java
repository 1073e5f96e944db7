/*
 * Its title field hides the base title rather than overriding it. A read through a base-typed
 * reference gets the base field instead.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti;

import android.text.SpannableStringBuilder;

import com.evnedor.wxhn.newslist.home.views.zhuanti.ZhuantiBaseViewModel;

/**
 * 快速专题：高亮关键词的标题和子新闻列表
 */
public class ZhuantiQuickViewModel extends ZhuantiBaseViewModel {
    public SpannableStringBuilder title = new SpannableStringBuilder();
}
