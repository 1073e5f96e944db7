/*
 * One XiangWen comment as a BaseViewModel item; its four text fields default to empty strings
 * rather than null.
 */
package cn.com.elrotor.mobile.common.basicdata.comment

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 湘问的一条评论
 */
@NotProguard
class XiangWenCommentViewModel : BaseViewModel() {
    var id: String = ""
    var username: String = ""
    var content: String = ""
    var time: String = ""
}
