/*
 * Response wrapper that carries a count as a String in data. It defaults to "0".
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class XiangWenCommentNumBean : VocBaseResponse() {
    var data: String = "0"
}
