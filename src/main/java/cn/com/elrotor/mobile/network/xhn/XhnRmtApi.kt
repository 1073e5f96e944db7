/*
 * Keeps one shared KotlinCoroutineBaseNetworkApi and returns service objects from it by interface
 * class.
 */
package cn.com.elrotor.mobile.network.xhn

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi

/**
 * The xhn rmt (news) backend.
 */
object XhnRmtApi {

    @JvmStatic
    val instance = KotlinCoroutineBaseNetworkApi()

    @JvmStatic
    fun <T> getService(service: Class<T>): T = instance.getService(service)
}
