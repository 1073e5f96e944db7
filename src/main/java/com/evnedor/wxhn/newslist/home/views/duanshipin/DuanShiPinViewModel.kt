/*
 * Carries the short-video module's header fields and the mutable witness list that DuanShiPinItem
 * turns into covers; the list starts empty.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 短视频模块：一排目击者短视频
 */
class DuanShiPinViewModel : BaseViewModel() {
    var style: String? = null
    var subtitle: String? = null
    var layout: String? = null
    var showTitle: Boolean? = null
    var moduleTitle: String? = null
    val witnesses: MutableList<Witness> = ArrayList()
}
