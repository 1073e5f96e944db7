package cn.com.elrotor.mobile.network.xhn

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

/**
 * The xhnapi backend: its requests name their api.
 */
object XhnapiApi {

    @JvmStatic
    fun getCommonParams(apiName: String): MutableMap<String, String> =
        ApixhncloudApi.getBaseParams().apply { put("api", apiName) }
}
