/*
 * Holds the service module: a title and ordered groups, each with its own list of router entries
 * that ServiceModuleItem draws in order.
 */
package com.evnedor.wxhn.newslist.home.views.service

import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 常用服务模块：按群组排列的服务入口
 */
class ServiceComposableModel : BaseViewModel() {
    var moduleTitle: String? = null
    val serviceItems: MutableList<ServiceItem> = ArrayList()
}

class ServiceItem {
    var groupName: String? = null
    var groupId: String? = null
    /**
     * Nullable; ServiceModuleItem treats null the same as false.
     */
    var hideGroupName: Boolean? = null
    var index = 0
    var highFrequency: Boolean? = null
    val routers: MutableList<BaseRouter> = ArrayList()
}
