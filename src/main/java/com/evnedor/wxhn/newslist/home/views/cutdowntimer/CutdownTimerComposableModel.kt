/*
 * Holds the data one countdown card renders: image URL, optional title, end time in epoch seconds,
 * and the router opened on tap.
 */
package com.evnedor.wxhn.newslist.home.views.cutdowntimer

import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel

class CutdownTimerComposableModel : BaseViewModel() {
    /**
     * 是否显示标题
     */
    var showTitle: Boolean? = true

    /**
     * 图片链接
     */
    var picture_url: String? = null

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 子标题
     */
    var subtitle: String? = null

    var id: String? = null
    var detailUrl: String? = null
    var source: String? = null
    var date: String? = null
    /**
     * The default of 0 is in the past, so a card with no end time set shows no countdown.
     */
    var endTime: Long? = 0L

    //跳转的路由
    var router: BaseRouter? = null

}
