/*
 * Holds one page of interaction messages as a nullable list of InteractViewModel.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel

@NotProguard
class XiangWenInteractData {
    var list: List<InteractViewModel>? = null
}
