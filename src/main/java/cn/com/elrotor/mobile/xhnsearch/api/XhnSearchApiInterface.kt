/*
 * Retrofit interface for the search endpoint; keyword, type and page all go as query strings, and
 * the call returns a NetworkResponse that wraps SearchResultBean.
 */
package cn.com.elrotor.mobile.xhnsearch.api

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.SearchResultBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 搜索：按 type（综合 colligate、视频 video、犇客 benke、新湖南号 xhnhao）找关键词
 */
interface XhnSearchApiInterface {

    /**
     * page is a string, so callers pass the page number as text, e.g. "1".
     */
    @GET("api/search")
    suspend fun search(
        @Query("keyword") keyword: String,
        @Query("type") type: String,
        @Query("page") page: String,
    ): NetworkResponse<SearchResultBean>
}
