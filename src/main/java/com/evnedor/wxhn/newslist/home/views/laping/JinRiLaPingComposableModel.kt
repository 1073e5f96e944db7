/*
 * Holds the comment-video module's title, style and mutable item list. Each item is a plain class,
 * not a BaseViewModel, carrying display text, a cover, a fallback url and an optional news model
 * used for opening it.
 */
package com.evnedor.wxhn.newslist.home.views.laping

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 今日辣评模块：一排评论视频，点开各自的新闻
 */
class JinRiLaPingComposableModel : BaseViewModel() {
    var moduleTitle: String? = null
    var style: String? = null
    val laPingItems: MutableList<JinRiLaPingItemModel> = ArrayList()
}

class JinRiLaPingItemModel {
    var id: String? = null
    var avatar: String? = null
    var author: String? = null
    var playCount: String? = null
    var duration: String? = null
    var title: String? = null
    var cover: String? = null
    var url: String? = null
    var newsViewModel: BaseViewModel? = null
}
