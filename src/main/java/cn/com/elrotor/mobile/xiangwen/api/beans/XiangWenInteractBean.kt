/*
 * Response wrapper whose data is a nullable XiangWenInteractData. It stays null until set.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
class XiangWenInteractBean : VocBaseResponse() {
    var data: XiangWenInteractData? = null
}
