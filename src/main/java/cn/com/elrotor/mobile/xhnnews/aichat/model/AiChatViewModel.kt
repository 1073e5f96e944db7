/*
 * Holds the assistant's three question lists. The references are fixed and each list starts empty,
 * so callers fill and clear them in place.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.model

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.AiChatAgentBean.QaItem

/**
 * AI助手的问题列表
 */
class AiChatViewModel : BaseViewModel() {
    val recommendQaList: MutableList<QaItem> = ArrayList()
    val quickQaList: MutableList<QaItem> = ArrayList()
    val cardQaList: MutableList<QaItem> = ArrayList()
}
