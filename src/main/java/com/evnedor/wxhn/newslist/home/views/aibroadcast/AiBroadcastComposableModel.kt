/*
 * Holds the AI broadcast card's state: a title, a count kept as text, and three lists of
 * AiBroadcastItem. The lists start empty and are filled in place from outside, since the
 * references themselves are val.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * AI播报卡片：newsItems 为24h热闻，primaryItems 为早安湖南，secondaryItems 为晚安湖南
 */
class AiBroadcastComposableModel : BaseViewModel() {
    var moduleTitle: String? = null

    // 播报总数
    var count: String = ""

    val newsItems: MutableList<AiBroadcastItem> = ArrayList()
    val primaryItems: MutableList<AiBroadcastItem> = ArrayList()
    val secondaryItems: MutableList<AiBroadcastItem> = ArrayList()

    /**
     * Assigns the same field a direct property assignment would; no formatting is applied.
     */
    fun updateCount(count: String) {
        this.count = count
    }
}

// 卡片里的一条：热闻有 newsId 和 router，早安/晚安只有标题、链接和图片
class AiBroadcastItem {
    var newsId: String? = null
    var title: String? = null
    var router: BaseRouter? = null
    var url: String? = null
    var image: String? = null
}
