package cn.com.elrotor.mobile.network.xhncloud

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi

/**
 * The xhncloud backend.
 */
class ApixhncloudApi private constructor() : KotlinCoroutineBaseNetworkApi() {

    companion object {
        @JvmStatic
        val instance = ApixhncloudApi()
    }
}
