/*
 * Retrofit suspend endpoints for the AI assistant and the broadcasts. Each returns a
 * NetworkResponse, which the broadcast list models switch on as Success, ApiError, NetworkError or
 * UnknownError. getBroadcastList receives the list model's type and the base list's pageNumber.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnnews.aibroadcast.BroadcastListBean
import cn.com.elrotor.mobile.xhnnews.aibroadcast.NewsPaperBroadcastBean
import cn.com.elrotor.mobile.xhnnews.aichat.AiChatAgentBean
import retrofit2.http.GET
import retrofit2.http.Query

interface XhnRmtKotlinApiInterface {
    // AI助手的问题列表
    @GET("api/app/v1/ai/agent")
    suspend fun getAiChatAgent(): NetworkResponse<AiChatAgentBean>

    // 早安（type 1）/晚安湖南的往期播报，分页
    @GET("api/app/v1/ai/broadcast/list")
    suspend fun getBroadcastList(@Query("type") type: Int, @Query("page") page: Int): NetworkResponse<BroadcastListBean>

    // 电子报按日期、版面的播报
    @GET("api/app/v1/ai/broadcast/newspaper")
    suspend fun getNewsPaperBroadcast(): NetworkResponse<NewsPaperBroadcastBean>
}
