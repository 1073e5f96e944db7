/*
 * Holds a theme card: its title and picture, the news items under it with their routers, and its
 * comments. ThemeContentItem draws both lists in insertion order.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 主题内容：主题图文、其下的新闻和评论
 */
class ThemeContentViewModel : BaseViewModel() {
    var pushtime = 0L
    var url: String? = null
    var title: String? = null
    var pic: String? = null
    var themeId: String? = null
    val themeNewsModels = mutableListOf<ThemeNewsModel>()
    val commentList = mutableListOf<Comment>()
}

/**
 * One news line of a theme. Its router, even when null, is passed unchanged to
 * IntentUtil.openRouter on tap.
 */
class ThemeNewsModel {
    var title: String? = null
    var pic: String? = null
    var router: BaseRouter? = null
}
