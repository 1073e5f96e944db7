/*
 * Declares a form-encoded Retrofit POST to api/upload that sends scene, name and file as form
 * fields. The reply is parsed into an UploadBean, whose nested data holds the url.
 */
package cn.com.elrotor.composebase.qiniuupload

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 文件上传接口：文件内容以 base64 提交，返回文件的地址。
 */
interface UploadApi {
    @FormUrlEncoded
    @POST("api/upload")
    suspend fun upload(
        @Field("scene") scene: String,
        @Field("name") name: String,
        @Field("file") file: String
    ): NetworkResponse<UploadBean>
}

class UploadBean : VocBaseResponse() {
    /**
     * Null when the reply carries no data object, and url inside it may also be null.
     */
    var data: Data? = null

    class Data {
        var url: String? = null
    }
}
