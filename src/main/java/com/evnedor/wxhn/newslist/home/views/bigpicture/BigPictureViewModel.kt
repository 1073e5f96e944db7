/*
 * Holds one big-picture news card's fields, and exposes its cover as the card's only model picture
 * URL.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel

/**
 * 大图新闻（直播、视频封面）
 */
class BigPictureViewModel : BaseViewModel() {
    var tid: String? = null
    var title: CharSequence? = null
    var pushtime = 0L
    var pic: String? = null
    var liveStatus = ""
    var isVideo = false
    var commonBottomViewModel: CommonBottomViewModel? = null

    /**
     * listOfNotNull gives an empty list when pic is null and a one-element list otherwise.
     */
    override val modelPictureUrls: List<String>?
        get() = listOfNotNull(pic)
}
