/*
 * Response envelope whose data.list holds XiangWen comments; data or list is null when the reply
 * lacks them.
 */
package cn.com.elrotor.mobile.common.basicdata.comment

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 湘问评论/回复列表
 */
@NotProguard
class XiangWenCommentBean : VocBaseResponse() {
    var data: Data? = null

    @NotProguard
    class Data {
        var list: List<XiangWenCommentViewModel>? = null
    }
}
