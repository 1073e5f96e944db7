/*
 * Wraps another card's view model and flags whether it starts or ends its day. viewModel is
 * lateinit, so it must be assigned before any read.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 编辑推荐列表的一条：包着卡片的 viewModel，并标出是否是当天的第一条/最后一条
 */
class EditorSubViewModel : BaseViewModel() {
    lateinit var viewModel: BaseViewModel
    var isFirstOfDay = false
    var isLastOfDay = false
}
