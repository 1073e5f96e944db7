/*
 * Retrofit call adapter that wraps a Call so every outcome arrives as a successful Response
 * holding a `NetworkResponse`. The factory matches return types of the form
 * `Call<NetworkResponse<X>>`, which is how Retrofit presents suspend functions to call adapters.
 * It then has Retrofit convert the body as X. `NetworkResponseCall` forwards everything to the
 * wrapped call and maps its outcome in `toNetworkResponse`.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 让 suspend 接口直接返回 NetworkResponse<T>，不抛异常。
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null for other types lets Retrofit try the next registered factory, such as
        // the RxJava one.
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        // X is taken from inside `NetworkResponse<X>`, so the Gson converter works on the real
        // body type.
        val bodyType = getParameterUpperBound(0, responseType as ParameterizedType)
        return object : CallAdapter<Any, Call<NetworkResponse<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> = NetworkResponseCall(call)
        }
    }
}

private class NetworkResponseCall<T : Any>(private val delegate: Call<T>) : Call<NetworkResponse<T>> {

    override fun enqueue(callback: Callback<NetworkResponse<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Every HTTP answer, including error codes, is passed on as a success.
                // `toNetworkResponse` decides the case.
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // IO failures such as no connection or a timeout become `NetworkError`, and
                // anything else becomes `UnknownError`. Both go to `onResponse`, so the suspend
                // caller never sees an exception.
                val result = if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)
                callback.onResponse(this@NetworkResponseCall, Response.success(result))
            }
        })
    }

    private fun toNetworkResponse(response: Response<T>): NetworkResponse<T> {
        val body = response.body()
        if (!response.isSuccessful) {
            // The error body is read as a `VocBaseResponse` frame and paired with the HTTP code,
            // for example 404.
            val error = GsonUtils.fromJson<VocBaseResponse>(response.errorBody()?.string(), VocBaseResponse::class.java)
            return NetworkResponse.ApiError(error, response.code())
        }
        // 服务端以 stateCode 表示业务是否成功
        if (body is VocBaseResponse && body.stateCode != 200) return NetworkResponse.ApiError(body, body.stateCode)
        // A successful response without a body becomes `UnknownError(null)`.
        return if (body == null) NetworkResponse.UnknownError(null) else NetworkResponse.Success(body)
    }

    /**
     * The copy wraps a clone of the delegate, so it keeps the same mapping.
     */
    override fun clone(): Call<NetworkResponse<T>> = NetworkResponseCall(delegate.clone())
    override fun execute(): Response<NetworkResponse<T>> = Response.success(toNetworkResponse(delegate.execute()))
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
