/*
 * Response of the AI assistant's question endpoint. The three lists are nullable and stay null
 * when the server leaves them out.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.google.gson.annotations.SerializedName

/**
 * AI助手的推荐问题、快捷问题和卡片问题
 */
class AiChatAgentBean : VocBaseResponse() {
    /**
     * Gson maps the JSON "data" key onto agentData.
     */
    @SerializedName("data")
    var agentData: AgentData? = null

    class AgentData {
        var recommendQaList: List<QaItem>? = null
        var quickQaList: List<QaItem>? = null
        var cardQaList: List<QaItem>? = null
    }

    class QaItem {
        var question: String? = null
        var imageUrl: String? = null
    }
}
