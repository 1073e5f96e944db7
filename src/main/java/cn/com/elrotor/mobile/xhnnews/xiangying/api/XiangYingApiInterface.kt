/*
 * Declares the Xiangying endpoints. getTypes returns an RxJava Observable, while submit is a
 * suspend call returning NetworkResponse, so callers use both styles.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * submit posts its map as form fields unchanged, so base parameters must be merged in before the
 * call.
 */
interface XiangYingApiInterface {

    // 湘映栏目
    @GET("api/xiangying/types")
    fun getTypes(@Query("column_id") columnId: String, @Query("appid") appid: String): Observable<XiangYingTypeBean>

    // 提交湘映作品
    @FormUrlEncoded
    @POST("api/xiangying/submit")
    suspend fun submit(@FieldMap params: Map<String, String>): NetworkResponse<VocBaseResponse>
}
