/*
 * Retrofit declarations for article actions. The plain text is fetched by tid as a GET query, and
 * like and the favorite check, add and remove calls are posted as form-encoded fields. Each
 * suspend call returns a NetworkResponse that the caller must branch on. The form maps are sent as
 * given, so the caller builds every field.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBeanForXhnRmt
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 文章的操作接口：点赞、收藏、语音播报的纯文本。params 为 ApixhncloudApi 的基础参数加 tid 等
 */
interface NewsActionApiInterface {
    // 文章纯文本，语音播报用
    @GET("api/news/detail/text")
    suspend fun getDetailText(@Query("tid") tid: String): NetworkResponse<DetailTextBeanForXhnRmt>

    /**
     * Each map entry becomes one form field, so like takes its whole field set from params.
     */
    @FormUrlEncoded
    @POST("api/news/like")
    suspend fun like(@FieldMap params: Map<String, String>): NetworkResponse<VocBaseResponse>

    // 收藏状态：params 加 tid
    @FormUrlEncoded
    @POST("api/news/favorite/check")
    suspend fun checkFavorite(@FieldMap params: Map<String, String>): NetworkResponse<XhnFavBaseBean>

    // 收藏：params 加 tid、url、title
    @FormUrlEncoded
    @POST("api/news/favorite/add")
    suspend fun addFavorite(@FieldMap params: Map<String, String>): NetworkResponse<VocBaseResponse>

    /**
     * Removal uses the same form encoding as addFavorite and returns the same VocBaseResponse
     * type.
     */
    @FormUrlEncoded
    @POST("api/news/favorite/remove")
    suspend fun deleteFavorite(@FieldMap params: Map<String, String>): NetworkResponse<VocBaseResponse>
}
