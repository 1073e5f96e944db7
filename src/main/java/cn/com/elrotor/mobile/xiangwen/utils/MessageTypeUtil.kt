/*
 * Records a message_open statistics event through Monitor, tagged with the message type; a null or
 * empty tagId returns early and records nothing.
 */
package cn.com.elrotor.mobile.xiangwen.utils

import android.text.TextUtils
import android.util.Pair
import cn.com.elrotor.mobile.wxhn.statistical.Monitor

/**
 * 从消息打开的页面按消息类型统计
 */
object MessageTypeUtil {
    @JvmStatic
    fun handleMessageType(tagId: String?) {
        if (TextUtils.isEmpty(tagId)) return
        Monitor.getInstance().onEvent("message_open", Monitor.buildParams(Pair("message_type", tagId)))
    }
}
