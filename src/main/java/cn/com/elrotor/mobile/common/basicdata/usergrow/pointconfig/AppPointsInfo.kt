/*
 * Keeps the points task config. load runs one main-scope coroutine at a time, guarded by loading;
 * a failed request leaves config as it was and clears the flag, so a later call retries.
 * isPointsTypeEnabled is true only for an open task of that type.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 积分任务配置：总开关和各任务是否开启
 */
object AppPointsInfo {
    // 阅读新闻
    const val READ_NEWS = "read_news"
    // 观看视频
    const val pointsType = "read_video"
    // 分享
    const val ACTION_SHARE = "share"

    @Volatile
    var config: PointsConfig? = null
        private set

    private var loading = false

    fun load() {
        if (loading) return
        loading = true
        MainScope().launch {
            try {
                // A reply with null data sets config to null.
                config = PointsApiUtil.api.getPointsConfig(PointsApiUtil.params()).data
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loading = false
        }
    }

    /**
     * 该积分任务是否开启
     */
    @JvmStatic
    fun isPointsTypeEnabled(type: String): Boolean =
        config?.tasks?.any { it.type == type && it.open } == true
}
