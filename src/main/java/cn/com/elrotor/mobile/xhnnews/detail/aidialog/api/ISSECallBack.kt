/*
 * Receives an AI answer stream's open, each event, its close and any failure; AiApi.newEventSource
 * calls these on the main thread.
 */
package cn.com.elrotor.mobile.xhnnews.detail.aidialog.api

import okhttp3.Response
import okhttp3.sse.EventSource

/**
 * AI回答流（SSE）的回调
 */
interface ISSECallBack {
    fun onOpen(eventSource: EventSource, response: Response)

    fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String)

    fun onClosed(eventSource: EventSource)

    fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?)
}
