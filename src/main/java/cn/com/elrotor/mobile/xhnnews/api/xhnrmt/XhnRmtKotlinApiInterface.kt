package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.xhnnews.aichat.AiChatAgentBean
import retrofit2.http.GET

interface XhnRmtKotlinApiInterface {
    // AI助手的问题列表
    @GET("api/app/v1/ai/agent")
    suspend fun getAiChatAgent(): NetworkResponse<AiChatAgentBean>
}
