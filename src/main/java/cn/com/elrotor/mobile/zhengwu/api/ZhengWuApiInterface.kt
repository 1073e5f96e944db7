/*
 * Retrofit endpoints for the ZhengWu module: four GET queries returning RxJava Observables and one
 * form-encoded POST declared as a suspend function.
 */
package cn.com.elrotor.mobile.zhengwu.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * submitBaoLiao sends each map entry as a url-encoded form field. appId is nullable on three GETs,
 * where Retrofit leaves out a null query parameter, but getWenZhengTypes requires it.
 */
interface ZhengWuApiInterface {

    // 问政详情
    @GET("api/zhengwu/wenzheng/detail")
    fun getDetailBean(@Query("id") id: String, @Query("appid") appId: String?): Observable<WZDetailBean>

    // 点赞
    @GET("api/zhengwu/wenzheng/zan")
    fun zan(@Query("id") id: String, @Query("appid") appId: String?): Observable<VocBaseResponse>

    // 政务/服务页：轮播和问政列表
    @GET("api/zhengwu/home")
    fun getZhengWuHome(@Query("appid") appId: String?): Observable<ZhengWuHomeBean>

    // 问政（投诉）类型
    @GET("api/zhengwu/wenzheng/types")
    fun getWenZhengTypes(@Query("appid") appId: String): Observable<WenZhengTypePackage>

    // 提交投诉
    @FormUrlEncoded
    @POST("api/zhengwu/baoliao/submit")
    suspend fun submitBaoLiao(@FieldMap params: Map<String, String>): VocBaseResponse
}
