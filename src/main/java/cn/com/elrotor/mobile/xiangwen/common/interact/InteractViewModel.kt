/*
 * Holds one interaction item's fields as mutable strings, each empty by default; InteractView
 * binds it and reads id, type, url and related_title to open the detail page.
 */
package cn.com.elrotor.mobile.xiangwen.common.interact

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class InteractViewModel : BaseViewModel() {
    var id: String = ""
    var from: String = ""
    var avatar: String = ""
    var from_uid: String = ""
    var subject: String = ""
    var type: String = ""
    var send_time: String = ""
    var content: String = ""
    var status: String = ""
    var url: String = ""
    var related_title: String = ""
    var pic: String = ""
}
