/*
 * Response wrapper whose data is a list of RealmEntity items. The list defaults to empty.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmEntity

@NotProguard
class XiangWenRealmBean : VocBaseResponse() {
    var data: ArrayList<RealmEntity> = ArrayList()
}
