/*
 * Each row becomes a fresh BaseViewModel carrying only that row's router; no other column is
 * copied.
 */
package com.evnedor.wxhn.newslist.home.utils

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list

/**
 * 新闻列表的行转成列表项，一行一项、顺序不变
 */
object NewsListConverterUtil {

    fun toViewModels(list: List<News_list>): List<BaseViewModel> = list.map { news ->
        BaseViewModel().apply { router = news.router }
    }
}
