/*
 * Plain mutable holder for one message category row, read by XiangWenMessageItemView; strings
 * start empty, unread starts at 0 and serverUrl starts null.
 */
package cn.com.elrotor.mobile.xiangwen.message.view

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 我的消息的一类：adapterType 交给 XiangWenService.openMessagePage 打开对应的消息页
 */
@NotProguard
class XiangWenMessageViewModel : BaseViewModel() {
    var adapterType: String = ""
    var title: String = ""
    var content: String = ""
    var unread: Int = 0
    var serverUrl: String? = null
}
