/*
 * Declares the Retrofit call that fetches one page of recommended videos for a news item and
 * class, and the response type that the call is parsed into.
 */
package com.evnedor.wxhn.newslist.recommendedVideos.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 推荐视频接口
 */
interface RecommendedVideoApiInterface {
    // 视频本身和一页推荐视频
    @GET("api/video/recommend")
    suspend fun getRecommendedVideos(
        @Query("newsId") newsId: String,
        @Query("classId") classId: String,
        @Query("page") page: String
    ): NetworkResponse<RecommendedVideoBean>
}

class RecommendedVideoBean : VocBaseResponse() {
    var data: Data? = null

    /**
     * Both fields are nullable and default to null, so a response without either key still parses,
     * and callers must check both before use.
     */
    class Data(val news: XhnRmtNewsItem? = null, val newsList: List<XhnRmtNewsItem>? = null)
}
