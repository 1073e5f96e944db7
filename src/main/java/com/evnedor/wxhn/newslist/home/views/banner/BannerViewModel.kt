/*
 * setAdList clears items and adds one Item per News_ad in list order, so repeated calls replace
 * rather than append. modelPictureUrls yields each item's ImgUrl and skips null ones.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_ad

/**
 * 轮播图卡片：每页一条 News_ad；ratio 为宽高比样式，showMore/moreLink 为“更多”入口。
 */
class BannerViewModel : BaseViewModel() {
    class Item(val data: News_ad)

    val items = ArrayList<Item>()
    var ratio = 0
    var showMore: String? = null
    var moreLink: String? = null

    fun setAdList(list: ArrayList<News_ad>) {
        items.clear()
        list.forEach { items.add(Item(it)) }
    }

    override val modelPictureUrls: List<String>?
        get() = items.mapNotNull { it.data.ImgUrl }
}
