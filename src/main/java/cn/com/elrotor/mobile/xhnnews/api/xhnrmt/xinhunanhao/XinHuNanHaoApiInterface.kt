package cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusFeedBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusListBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 新湖南号接口；登录用户的 oauth_token 随请求带上，关注状态按用户给出。
 */
interface XinHuNanHaoApiInterface {

    // 推荐关注的号
    @GET("api/xinhunanhao/recommend/list")
    suspend fun getRecommendList(
        @Query("appid") appId: String,
        @Query("page") page: String,
        @Query("keyword") keyword: String,
        @Query("oauth_token") token: String = SharedPreferencesTools.getUserInfo("oauth_token"),
    ): NetworkResponse<XinHuNanHaoFocusListBean>

    // 教育号等其他客户端的推荐列表，page 为空时不分页
    @GET("api/xinhunanhao/recommend/list")
    suspend fun getVariantRecommendList(
        @Query("appid") appId: String,
        @Query("page") page: String,
        @Query("oauth_token") token: String = SharedPreferencesTools.getUserInfo("oauth_token"),
    ): NetworkResponse<XinHuNanHaoFocusListBean>

    // 我关注的号
    @GET("api/xinhunanhao/focus/list")
    suspend fun getFocusList(
        @Query("appid") appId: String,
        @Query("page") page: String,
        @Query("oauth_token") token: String = SharedPreferencesTools.getUserInfo("oauth_token"),
    ): NetworkResponse<XinHuNanHaoFocusListBean>

    // 关注的号发的新闻
    @GET("api/xinhunanhao/focus/feed")
    suspend fun getFocusFeed(
        @Query("appid") appId: String,
        @Query("page") page: String,
        @Query("oauth_token") token: String = SharedPreferencesTools.getUserInfo("oauth_token"),
    ): NetworkResponse<XinHuNanHaoFocusFeedBean>

    // type 0 关注，1 取消关注
    @GET("api/xinhunanhao/focus")
    suspend fun focus(
        @Query("account_id") accountId: String,
        @Query("type") type: Int,
        @Query("oauth_token") token: String = SharedPreferencesTools.getUserInfo("oauth_token"),
    ): NetworkResponse<VocBaseResponse>
}
