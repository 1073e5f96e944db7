package cn.com.elrotor.mobile.common.services.umeng

/**
 * Analytics events, with or without parameters.
 */
interface IUmengAutoService {
    fun onEvent(eventId: String)

    fun onEvent(eventId: String, params: Map<String, String>)

    // 把键值对转成事件参数
    fun toParams(vararg pairs: Pair<String, String>): Map<String, String>
}
