/*
 * Answers the points master switch from AppPointsInfo.config; while none is loaded, it starts a
 * load and answers false for this call.
 */
package cn.com.elrotor.mobile.common.basicdata.appinfo

import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo

/**
 * App 的基础开关
 */
object AppInfoManager {

    /**
     * 积分总开关，取自积分配置；配置还没取到时先去取，这次按关闭算
     */
    @JvmStatic
    fun isPointsEnabled(): Boolean {
        val config = AppPointsInfo.config
        if (config == null) AppPointsInfo.load()
        return config?.enabled == true
    }
}
