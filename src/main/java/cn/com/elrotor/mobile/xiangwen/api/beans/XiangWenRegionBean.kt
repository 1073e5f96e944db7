/*
 * Response wrapper whose data is a list of CityEntity items. The list defaults to empty.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.CityEntity

@NotProguard
class XiangWenRegionBean : VocBaseResponse() {
    var data: ArrayList<CityEntity> = ArrayList()
}
