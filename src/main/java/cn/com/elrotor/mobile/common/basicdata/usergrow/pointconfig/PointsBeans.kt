/*
 * Points response beans. PointsConfig carries the master switch and the tasks read by
 * AppInfoManager and AppPointsInfo; PointsPackage reports the points earned and the total.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

class PointsConfig {
    var enabled: Boolean = false
    var tasks: List<PointsTask>? = null
}

class PointsTask {
    var type: String = ""
    var name: String? = null
    var points: Int = 0
    /**
     * Checked together with type by AppPointsInfo.isPointsTypeEnabled.
     */
    var open: Boolean = false
}

class PointsConfigBean : VocBaseResponse() {
    var data: PointsConfig? = null
}

/**
 * 领取积分的结果：本次所得和总积分
 */
class PointsPackage : VocBaseResponse() {
    var data: Data? = null

    class Data {
        var points: Int = 0
        var total: Int = 0
    }
}
