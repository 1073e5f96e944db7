package cn.com.elrotor.mobile.xhnnews.detail.nocomment

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * “暂无评论”行，点击打开评论框
 */
class NoCommentViewModel(val onClick: () -> Unit) : BaseViewModel()
