/*
 * Retrofit GET for a media-account article's detail by id and appId, returning the same
 * NewsDetailBeanForRmt as the regular detail call.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailBeanForRmt
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 新湖南号文章详情接口
 */
interface XhnHaoApiInterface {
    @GET("api/xhnhao/news/detail")
    suspend fun getNewsDetail(@Query("id") id: String?, @Query("appId") appId: String): NetworkResponse<NewsDetailBeanForRmt>
}
