/*
 * Backs an AI chat screen with Compose state. On creation it asks AiChatModel to load the agent's
 * question lists, which come back through onLoadFinish and fill the recommended, quick and card
 * lists. sendMessage adds the user's message and an empty reply, then opens a server-sent-event
 * stream with a POST. onEvent merges each JSON chunk into that reply, and onClosed, onFailure or
 * cancelStream end loading. The eventSource field marks the current stream, and callbacks from any
 * other stream are ignored.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.beans.Agent
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.AiChatAgentBean.QaItem
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatMessageViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatViewModel
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.ISSECallBack
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import org.json.JSONObject

class AiChatComposeModel : ViewModel(), ISSECallBack, IBaseModelListener<List<BaseViewModel>>
{
    /**
     * Index in recommendQaList where the next takeBatch starts; it is reset to 0 when new lists
     * load.
     */
    var offset = 0
    /**
     * Created with this as its listener, so its results arrive in onLoadFinish and onLoadFail.
     */
    val chatModel = AiChatModel(this)
    val agent = mutableStateOf<Agent?>(null)
    /**
     * The part of recommendQaList currently shown, filled by takeBatch.
     */
    val visibleQaList = mutableStateListOf<QaItem>()
    val recommendQaList = mutableStateListOf<QaItem>()
    val quickQaList = mutableStateListOf<QaItem>()
    val cardQaList = mutableStateListOf<QaItem>()

    /**
     * True from sendMessage until the stream closes, fails or is cancelled; while it is true,
     * sendMessage ignores new input.
     */
    val loading = mutableStateOf(false)
    val messages = mutableStateListOf<AiChatMessageViewModel>()

    /**
     * Incremented after each change to messages or to the streaming reply, so observers get one
     * value that changes on every update.
     */
    var refreshCounter = mutableIntStateOf(0)
    /**
     * The reply that stream events are written into; sendQuery sets it.
     */
    var currentMessage: AiChatMessageViewModel? = null
    /**
     * The newest stream; callbacks whose source is not this same instance are dropped.
     */
    var eventSource: RealEventSource? = null

    init {
        // 加载助手的问题列表
        chatModel.refresh()
    }

    fun sendMessage(message: String) {
        if(!loading.value) {
            messages.add(AiChatMessageViewModel().apply {
                isMine = true
                type.value = "1"
                answer.value = message
            })
            // sendQuery adds the empty reply after the user's message, so the two appear in order.
            sendQuery(message)
            loading.value = true
            refreshCounter.intValue++
        }
    }

    /**
     * Stops the current stream. With needRemove true, a reply that got no text is removed from
     * messages, while a partial answer stays.
     */
    fun cancelStream(needRemove: Boolean = true) {
        eventSource?.cancel()
        if (needRemove) {
            currentMessage?.apply {
                if (this.answer.value.isEmpty()) {
                    messages.remove(this) // no answer arrived, drop the empty reply
                }
            }
        }
        loading.value = false
    }


    override fun onClosed(eventSource: EventSource) {
        // Ignore a close from an earlier stream, so it cannot touch the current reply or the
        // loading flag.
        if (eventSource !== this.eventSource) return
        // If no text arrived, the reply gets fallback text built from the configured agent name,
        // or from a default name when none is set.
        if ((currentMessage?.answer?.value).isNullOrEmpty()) {
            currentMessage?.answer?.apply {
                value = "${AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌"}还在学习中,请稍后再问"
            }
        }
        loading.value = false
        refreshCounter.intValue++
    }

    /**
     * Shows the next batch, continuing from offset, so repeated calls rotate through the
     * recommended questions.
     */
    fun resetVisibleQaList(){
        visibleQaList.clear()
        visibleQaList.addAll(takeBatch())
    }
    override fun onOpen(eventSource: EventSource, response: Response) {

    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        if (eventSource !== this.eventSource) return
        try {
            // Each event is a JSON object in the shape of a message. A null result fails at !!
            // and, like a parse error, ends in the toast below.
            val tmp = GsonUtils.fromJson<AiChatMessageViewModel>(data, AiChatMessageViewModel::class.java)!!
            currentMessage?.type?.value = tmp.type.value
            currentMessage?.desc?.value = tmp.desc.value
            // Answer text is appended chunk by chunk, while the other fields take the latest
            // event's values.
            currentMessage?.answer?.apply {
                value ="${value}${tmp.answer.value}"
            }
            currentMessage?.note?.value = tmp.note.value
            currentMessage?.skipMoreUrl?.value = tmp.skipMoreUrl.value
            currentMessage?.answerTitle?.value = tmp.answerTitle.value

            refreshCounter.intValue ++
        }catch (e: Exception){
            MyToast.show("数据出现错误,请稍后重试")
        }

    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        if (eventSource !== this.eventSource) return
        loading.value = false
        // Same fallback as onClosed, so a failed request still leaves readable text in the reply.
        if ((currentMessage?.answer?.value).isNullOrEmpty()) {
            currentMessage?.answer?.apply {
                value = "${AppConfigInstance.appConfigData?.agent?.agentName ?: "小辣萌"}还在学习中,请稍后再问"
            }
        }
        refreshCounter.intValue ++
    }

    private fun sendQuery(message: String) {
        // A new empty reply is added before the request, so events have a target from the first
        // chunk.
        currentMessage = AiChatMessageViewModel()
        messages.add(currentMessage!!)
        refreshCounter.intValue ++
        val requestJson = JSONObject().apply {
            put("query", message)
        }

        // The JSON body is {"query": message}. If newEventSource returns null, connect is skipped
        // and eventSource becomes null.
        eventSource = AiApi.newEventSource(
            AiApi.newRequestBuilder("api/app/v1/ai/ask")
                .method("POST", requestJson.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build(), this
        )?.apply {
            connect(AiApi.httpClient())
        }

    }

    /**
     * Returns batchSize items starting at offset, wrapping to the start of recommendQaList, and
     * moves offset forward. Example: with 5 items, offset 3 and batch 3, it takes items 3 and 4,
     * leaving 1 to take with offset 0. It then takes item 0, leaving offset at 1. With fewer items
     * than batchSize, items repeat, so 2 items give 0, 1, 0. An empty list returns an empty list
     * without looping.
     */
    fun takeBatch(batchSize: Int = 3): List<QaItem> {
        if (recommendQaList.isEmpty()) return mutableStateListOf()
        val result = mutableListOf<QaItem>()
        var remaining = batchSize

        while (remaining > 0) {
            val availableInLoop = recommendQaList.size - offset
            if (availableInLoop >= remaining) {
                // enough items left from offset: take exactly what is still needed
                result.addAll(recommendQaList.subList(offset, offset + remaining))
                offset += remaining
                remaining = 0
            } else {
                // not enough left: take the rest and wrap around to the start
                result.addAll(recommendQaList.subList(offset, recommendQaList.size))
                remaining -= availableInLoop
                offset = 0
            }
        }

        return result
    }
    /**
     * Receives AiChatModel's result. Only the first element is read and cast to AiChatViewModel,
     * and a null or empty list changes nothing.
     */
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        if (!data.isNullOrEmpty()) {
            val vm = data[0] as AiChatViewModel
            agent.value = AppConfigInstance.appConfigData?.agent
            recommendQaList.clear()
            recommendQaList.addAll(vm.recommendQaList)
            visibleQaList.clear()
            // offset is reset before takeBatch, so the first visible batch starts at the beginning
            // of the new list.
            offset = 0
            visibleQaList.addAll(takeBatch())
            quickQaList.clear()
            quickQaList.addAll(vm.quickQaList)
            cardQaList.clear()
            cardQaList.addAll(vm.cardQaList)
        }
    }

    /**
     * A failed load leaves all lists and the agent unchanged.
     */
    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        errorBean: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {

    }


}
