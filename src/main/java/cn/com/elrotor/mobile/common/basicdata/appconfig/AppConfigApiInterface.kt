/*
 * Retrofit suspend call that fetches the app config for one app id, sent as the appid query.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig

import retrofit2.http.GET
import retrofit2.http.Query

interface AppConfigApiInterface {

    @GET("api/app/config")
    suspend fun getAppConfig(@Query("appid") appId: String): AppConfigBean
}
