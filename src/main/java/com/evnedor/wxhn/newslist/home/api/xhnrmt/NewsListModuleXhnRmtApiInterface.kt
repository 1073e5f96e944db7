package com.evnedor.wxhn.newslist.home.api.xhnrmt

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtPageNewsListBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 新闻列表接口
 */
interface NewsListModuleXhnRmtApiInterface {
    // 一个栏目的新闻，按页
    @GET("api/news/list")
    suspend fun getNewsList(
        @Query("appId") appId: String,
        @Query("classId") classId: String,
        @Query("page") page: String
    ): NetworkResponse<XhnRmtNewsListBean>

    // 编辑推荐，按页
    @GET("api/news/editor")
    suspend fun getEditorNewsList(
        @Query("page") page: String,
        @Query("timestamp") timestamp: String,
        @Query("type") type: String
    ): NetworkResponse<XhnRmtNewsListBean>

    // 模块页（首页）的模块
    @GET("api/news/page")
    suspend fun getPageNewsList(
        @Query("appId") appId: String,
        @Query("classId") classId: String,
        @Query("page") page: String
    ): NetworkResponse<XhnRmtPageNewsListBean>
}
