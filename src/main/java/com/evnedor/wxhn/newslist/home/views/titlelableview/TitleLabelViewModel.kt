/*
 * Carries a label title plus line flags fixed at construction. title stays mutable, while
 * showTopLine and showBottomLine are read-only.
 */
package com.evnedor.wxhn.newslist.home.views.titlelableview

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 推荐刷新时的分隔标题，或文章页里“相关新闻”一类的小标题（可带上、下分隔线）
 */
class TitleLabelViewModel(
    var title: String? = null,
    val showTopLine: Boolean = false,
    val showBottomLine: Boolean = false
) : BaseViewModel() {
    var pic: String? = null
    var PublishTime = 0L
    var pushtime = 0L
}
