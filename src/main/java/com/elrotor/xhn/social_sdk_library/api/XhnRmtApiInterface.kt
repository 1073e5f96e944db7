/*
 * Retrofit API for reporting a share: a form-encoded POST whose fields are the params map plus a
 * url field, with the result wrapped in NetworkResponse and awaited by suspending.
 */
package com.elrotor.xhn.social_sdk_library.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface XhnRmtApiInterface {

    // 上报分享
    @FormUrlEncoded
    @POST("api/share/report")
    suspend fun share(@FieldMap params: Map<String, String>?, @Field("url") url: String): NetworkResponse<VocBaseResponse>
}
