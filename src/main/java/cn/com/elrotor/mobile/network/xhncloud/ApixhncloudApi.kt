package cn.com.elrotor.mobile.network.xhncloud

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools

/**
 * The xhncloud backend.
 */
object ApixhncloudApi {

    @JvmStatic
    val instance = KotlinCoroutineBaseNetworkApi()

    @JvmStatic
    fun <T> getService(service: Class<T>): T = instance.getService(service)

    /**
     * The parameters every request carries: the app, the device and, when logged in, the user.
     * A new map each call, so callers add their own.
     */
    @JvmStatic
    fun getBaseParams(): MutableMap<String, String> {
        val context = ComposeBaseApplication.appContext!!
        val params = HashMap<String, String>()
        params["appid"] = context.getString(R.string.appid)
        params["device"] = "android"
        params["version"] = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        if (SharedPreferencesTools.isLoggedIn()) {
            params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            params["uid"] = SharedPreferencesTools.getUserInfo("uid")
        }
        return params
    }
}
