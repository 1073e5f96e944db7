/*
 * Entry point for the xhncloud backend. One shared network API object hands out service
 * interfaces, getBaseParams builds the common request parameters, and publishComment posts a
 * comment form synchronously. getBaseParams returns a fresh map on each call with the app id, the
 * platform and the version name, plus the token and user id while logged in. publishComment
 * reports success only when the call completes and the body's stateCode is 200; any exception or
 * missing body gives false.
 */
package cn.com.elrotor.mobile.network.xhncloud

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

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
        // Throws a NullPointerException if called before the application context is set.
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

    private interface CommentApi {
        // 发表问政评论
        @FormUrlEncoded
        @POST("api/zhengwu/wenzheng/comment/publish")
        fun publishComment(@FieldMap map: Map<String, String>): Call<VocBaseResponse>
    }

    /**
     * 发表问政评论（阻塞，在IO线程调用），成功返回true
     */
    @JvmStatic
    fun publishComment(map: MutableMap<String, String>): Boolean =
        runCatching { getService(CommentApi::class.java).publishComment(map).execute().body()?.stateCode == 200 }.getOrDefault(false)
}
