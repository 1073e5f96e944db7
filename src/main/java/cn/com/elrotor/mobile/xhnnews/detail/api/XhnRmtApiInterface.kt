/*
 * Retrofit GET calls for a regular article: its detail, related news and pushed live items, each
 * keyed by tid and appId. Retrofit leaves a null query value off the URL, so a null tid or classId
 * is simply omitted.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailBeanForRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 新闻详情接口
 */
interface XhnRmtApiInterface {
    /**
     * classId travels with tid, and the article itself is read from the data field of
     * NewsDetailBeanForRmt.
     */
    @GET("api/news/detail")
    suspend fun getNewsDetail(
        @Query("tid") tid: String?,
        @Query("appId") appId: String,
        @Query("classId") classId: String?
    ): NetworkResponse<NewsDetailBeanForRmt>

    // 相关新闻
    @GET("api/news/related")
    suspend fun getRelatedNews(@Query("tid") tid: String?, @Query("appId") appId: String): NetworkResponse<NewsRelatedForRmt>

    // 文章关联的直播推送
    @GET("api/news/pushlist")
    suspend fun getPushList(
        @Query("tid") tid: String?,
        @Query("appId") appId: String,
        @Query("timestamp") timestamp: String
    ): NetworkResponse<XhnRmtNewsListBean>
}
