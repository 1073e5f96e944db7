/*
 * Parses one page of a column's list: the VocBaseResponse fields plus data, whose newsList,
 * latestId and menus may each be absent. MenuForXhnRmt is one menu entry with its link, ids and
 * pictures.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * 新闻列表一页：新闻、最新一条的 id 和该栏目的功能菜单。
 */
class XhnRmtNewsListBean : VocBaseResponse() {
    var data: Data? = null

    class Data(val newsList: List<XhnRmtNewsItem>? = null, val latestId: String? = null, val menus: List<MenuForXhnRmt>? = null)
}

class MenuForXhnRmt(
    val isAtlas: Int? = null,
    val url: String? = null,
    val title: String? = null,
    val id: String? = null,
    val classId: String? = null,
    val pic: String? = null,
    val topPic: String? = null
)
