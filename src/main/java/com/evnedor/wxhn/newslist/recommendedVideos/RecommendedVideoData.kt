/*
 * One result object for the recommended video page. It holds the lead video's id, view model and
 * details, which RecommendedVideoModel copies into both RmtNewsItem and a News_list. It also holds
 * the growing list of recommended items.
 */
package com.evnedor.wxhn.newslist.recommendedVideos

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list

/**
 * 推荐视频页的数据：顶部视频（baseViewModel 及其新闻信息）和推荐列表 items
 */
class RecommendedVideoData : BaseViewModel() {
    var contentId: String? = null
    var baseViewModel: BaseViewModel? = null
    val items: MutableList<BaseViewModel> = mutableListOf()
    var rmtNewsItem = RmtNewsItem()
    var newsList = News_list()

    class RmtNewsItem(
        var newsId: String? = null,
        var title: String? = null,
        var className: String? = null,
        var absContent: String? = null,
        var zanCount: String? = null
    )
}
