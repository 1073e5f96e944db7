/*
 * The shared reply type for home data, complaint lists and complaint search. Every part of it is
 * nullable.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel

/**
 * 首页、投诉列表和搜索的返回
 */
@NotProguard
class XiangWenHomeBean : VocBaseResponse() {
    var data: Data? = null

    @NotProguard
    class Data {
        /**
         * The rows of a list or search page. For search, each Complaint carries the keyword to
         * highlight.
         */
        var complaints: List<Complaint>? = null
        /**
         * Returned alongside the page of complaints and null when absent.
         */
        var pageKey: String? = null
        // 以下只在首页数据里有
        var summary: SummaryViewModel? = null
        /**
         * Mutable ArrayLists are used here, unlike the read-only complaints list.
         */
        var grids: ArrayList<GridViewPagerItemViewModel>? = null
        var headline: String? = null
        var broadcasts: ArrayList<BroadcastViewModel.Broadcast>? = null
        var banner: XiangwenBannerViewModel? = null
    }
}
