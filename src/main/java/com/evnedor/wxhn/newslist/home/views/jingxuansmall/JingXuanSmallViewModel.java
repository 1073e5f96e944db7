/*
 * Extends the picked-news model with a single optionEnabled flag, which defaults to false; all
 * other fields and rendering come from JingXuanViewModel.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuansmall;

import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel;

/**
 * 小精选：子新闻带标签，可开关订阅选项
 */
public class JingXuanSmallViewModel extends JingXuanViewModel {
    public boolean optionEnabled;
}
