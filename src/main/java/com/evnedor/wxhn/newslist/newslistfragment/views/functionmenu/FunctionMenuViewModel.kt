/*
 * Holds a column's function menu list, fixed at construction and exposed read-only through
 * getMenuList.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.functionmenu

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.NewsMenu

/**
 * 功能菜单一行的数据：栏目的功能菜单
 */
class FunctionMenuViewModel(private val menuList: List<NewsMenu>) : BaseViewModel() {
    fun getMenuList(): List<NewsMenu> = menuList
}
