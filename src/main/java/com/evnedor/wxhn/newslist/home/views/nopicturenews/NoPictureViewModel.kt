/*
 * Holds a news item for the text-only card. NoPictureItem reads liveStatus, title,
 * commonBottomViewModel and duration, and the bottom line takes its times from
 * commonBottomViewModel rather than from publishTime here.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel

/**
 * 无图新闻
 */
class NoPictureViewModel : BaseViewModel() {
    var tid: String? = null
    var classId: String? = null
    var title: CharSequence? = null
    var pic: String? = null
    var showPicture = 0
    var publishTime = 0L
    var readCount: String? = null
    var liveStatus: String? = null
    var duration: String? = null
    var commonBottomViewModel: CommonBottomViewModel? = null
}
