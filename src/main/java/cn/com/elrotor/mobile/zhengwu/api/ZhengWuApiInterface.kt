package cn.com.elrotor.mobile.zhengwu.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ZhengWuApiInterface {

    // 问政详情
    @GET("api/zhengwu/wenzheng/detail")
    fun getDetailBean(@Query("id") id: String, @Query("appid") appId: String?): Observable<WZDetailBean>

    // 点赞
    @GET("api/zhengwu/wenzheng/zan")
    fun zan(@Query("id") id: String, @Query("appid") appId: String?): Observable<VocBaseResponse>
}
