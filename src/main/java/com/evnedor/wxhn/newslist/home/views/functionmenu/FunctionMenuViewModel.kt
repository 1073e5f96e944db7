/*
 * Holds the mutable, initially empty list of NewsMenu entries that FunctionMenuItem lays out in
 * one row.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.NewsMenu

/**
 * 功能入口模块：一排入口菜单
 */
class FunctionMenuViewModel : BaseViewModel() {
    val menus: MutableList<NewsMenu> = ArrayList()
}
