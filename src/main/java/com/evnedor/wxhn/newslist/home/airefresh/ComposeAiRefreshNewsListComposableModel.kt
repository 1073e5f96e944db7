package com.evnedor.wxhn.newslist.home.airefresh

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel

/**
 * 推荐栏目的列表（刷新分隔条随列表数据下发）
 */
class ComposeAiRefreshNewsListComposableModel(params: NewsListParams) : NewsListWithBannerComposableModel(params)
