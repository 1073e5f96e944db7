package com.evnedor.wxhn.newslist.home.toutiao

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel

/**
 * 头条栏目的列表（头条轮播随列表数据下发）
 */
class ToutiaoNewsListViewModel(params: NewsListParams) : NewsListWithBannerComposableModel(params)
