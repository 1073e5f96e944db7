package cn.com.elrotor.mobile.wxhn.statistical

import android.util.Pair

/**
 * 统计事件上报，交给 base.umeng.Monitor
 */
class Monitor private constructor() {

    @JvmOverloads
    fun onEvent(eventId: String, params: Map<String, String?>? = null) {
        cn.com.elrotor.mobile.base.umeng.Monitor.instance().onEvent(eventId, params?.mapValues { it.value ?: "" })
    }

    // 页面打开
    fun onPageStart(pageName: String) {
        onEvent("page_start", mapOf("page" to pageName))
    }

    // 页面浏览
    fun track(page: String) {
        onEvent("track", mapOf("page" to page))
    }

    companion object {
        private val monitor = Monitor()

        @JvmStatic
        fun getInstance(): Monitor = monitor

        @JvmStatic
        fun buildParams(vararg params: Pair<String, String?>): Map<String, String?> =
            params.associate { it.first to it.second }
    }
}
