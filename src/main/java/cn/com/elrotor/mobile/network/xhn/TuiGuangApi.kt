/*
 * Single holder of one KotlinCoroutineBaseNetworkApi; getService returns an implementation of the
 * given interface class from it.
 */
package cn.com.elrotor.mobile.network.xhn

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi

/**
 * The messages (tuiguang) backend.
 */
object TuiGuangApi {

    @JvmStatic
    val instance = KotlinCoroutineBaseNetworkApi()

    @JvmStatic
    fun <T> getService(service: Class<T>): T = instance.getService(service)
}
