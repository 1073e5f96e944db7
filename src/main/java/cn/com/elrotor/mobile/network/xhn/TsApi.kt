/*
 * Keeps one KotlinCoroutineBaseNetworkApi for the object's lifetime and creates service objects
 * from it by interface class.
 */
package cn.com.elrotor.mobile.network.xhn

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi

/**
 * The complaints (XiangWen) backend.
 */
object TsApi {

    @JvmStatic
    val instance = KotlinCoroutineBaseNetworkApi()

    @JvmStatic
    fun <T> getService(service: Class<T>): T = instance.getService(service)
}
