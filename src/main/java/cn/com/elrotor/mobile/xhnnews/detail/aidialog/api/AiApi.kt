/*
 * Builds SSE requests against the shared base URL and wraps an AI answer stream so that each
 * callback reaches the caller on the main thread. A caller makes a Request with newRequestBuilder,
 * passes it to newEventSource with an ISSECallBack, then connects the result with httpClient().
 * One OkHttpClient is created on first use and shared by every stream.
 */
package cn.com.elrotor.mobile.xhnnews.detail.aidialog.api

import android.os.Handler
import android.os.Looper
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import java.util.concurrent.TimeUnit

/**
 * AI接口：普通接口走 getService，回答以 SSE 流式返回，回调切到主线程
 */
object AiApi : KotlinCoroutineBaseNetworkApi() {

    /**
     * With a 60 s read timeout, the stream fails through onFailure if no bytes arrive for that
     * long between events.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun httpClient(): OkHttpClient = client

    /**
     * The path is appended to baseUrl with no separator added, so it must match how baseUrl ends.
     */
    fun newRequestBuilder(path: String): Request.Builder = Request.Builder()
        .url(baseUrl + path)
        .header("Accept", "text/event-stream")

    // 创建后需 connect(httpClient()) 才开始请求
    fun newEventSource(request: Request, callBack: ISSECallBack): RealEventSource? =
        RealEventSource(request, object : EventSourceListener() {
            // Each listener call is posted to the main looper, so callbacks keep their arrival
            // order.
            override fun onOpen(eventSource: EventSource, response: Response) {
                mainHandler.post { callBack.onOpen(eventSource, response) }
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                mainHandler.post { callBack.onEvent(eventSource, id, type, data) }
            }

            override fun onClosed(eventSource: EventSource) {
                mainHandler.post { callBack.onClosed(eventSource) }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                mainHandler.post { callBack.onFailure(eventSource, t, response) }
            }
        })
}
