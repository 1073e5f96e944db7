/*
 * Singleton that forwards analytics events to the base umeng Monitor, turning null parameter
 * values into empty strings. Page start, page end and track calls become fixed event ids with a
 * page parameter. startTiming and stopTiming pair up by event id, and stopTiming does nothing when
 * no timing was started.
 */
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

    fun onClickEvent(eventId: String) {
        onEvent(eventId)
    }

    // 计时事件结束（如列表点进详情到详情显示）
    fun onTimeEventEnd(eventId: String) {
        onEvent(eventId)
    }

    // 页面打开
    @JvmOverloads
    fun onPageStart(pageName: String, params: Map<String, String?>? = null) {
        // Map plus keeps the right-hand value on a key clash, so a caller's own page entry in
        // params replaces pageName.
        onEvent("page_start", mapOf("page" to pageName) + (params ?: emptyMap()))
    }

    // 页面离开
    fun onPageEnd(pageName: String) {
        onEvent("page_end", mapOf("page" to pageName))
    }

    private val timings = HashMap<String, Long>()
    private val timingParams = HashMap<String, Map<String, String?>?>()

    // 开始计时，stopTiming 时以毫秒数上报
    fun startTiming(eventId: String, params: Map<String, String?>?) {
        timings[eventId] = System.currentTimeMillis()
        timingParams[eventId] = params
    }

    fun stopTiming(eventId: String) {
        val start = timings.remove(eventId) ?: return
        val params = timingParams.remove(eventId)
        // Started at 1000 ms and stopped at 1250 ms, this reports duration "250". The duration is
        // added after the saved params, so it overrides any duration key in them.
        onEvent(eventId, (params ?: emptyMap()) + mapOf("duration" to (System.currentTimeMillis() - start).toString()))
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
