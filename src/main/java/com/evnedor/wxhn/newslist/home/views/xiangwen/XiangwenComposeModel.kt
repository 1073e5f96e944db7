/*
 * Data for the entry card: its link, a see-all link, icon entries and news routers. The
 * registration below pairs this model with XiangWenItemComposable for the news list.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

/**
 * 乡问入口卡片：乡问地址、查看全部地址、图标入口、新闻
 */
class XiangwenComposeModel : BaseViewModel() {
    var xiangwenUrl: String? = null
    var moreUrl: String? = null
    /**
     * Created empty, so an item with no entries has an empty list rather than null.
     */
    var itemList = mutableListOf<XiangwenItem>()
    var newsList = mutableListOf<BaseRouter>()
}

/**
 * One icon entry; every field is optional.
 */
class XiangwenItem(var icon: String? = null, var name: String? = null, var url: String? = null)

@AutoService(INewsListComposableService::class)
class XiangWenComposable : NewsCardService<XiangwenComposeModel>(XiangwenComposeModel::class.java, { XiangWenItemComposable(it) })
