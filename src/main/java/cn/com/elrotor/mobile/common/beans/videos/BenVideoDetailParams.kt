/*
 * Mutable holder for what the video detail page opens with: paging position, ids, an optional
 * preloaded videoList, and flags for where the page was opened from, all null or false until set.
 */
package cn.com.elrotor.mobile.common.beans.videos

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * What the video detail page opens with; travels as JSON.
 */
class BenVideoDetailParams {
    var page: String? = null
    var index: String? = null
    var order: String? = null
    var rTime: String? = null
    var classId: String? = null
    var videoId: String? = null
    var videoList: List<BaseViewModel>? = null
    var isSingle = false
    var isFromNewsList = false
    var isFromPersonal = false
    var isFromeBenKeHome = false
    var collectionId: String? = null
    var collectionTitle: String? = null
    var topicId: String? = null
    var topicTitle: String? = null
}
