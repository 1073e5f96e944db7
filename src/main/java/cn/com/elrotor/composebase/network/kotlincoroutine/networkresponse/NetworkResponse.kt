/*
 * Result of suspend Retrofit calls wrapped by `NetworkResponseAdapterFactory`. Callers branch over
 * the four cases with `when` instead of catching exceptions.
 */
package cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import java.io.IOException

/**
 * 协程接口的返回：成功、服务端报错（stateCode 非 200 或 HTTP 错误）、网络错误、其他错误。
 */
sealed class NetworkResponse<out T> {
    data class Success<T>(val body: T) : NetworkResponse<T>()
    /**
     * `code` is the HTTP status for an HTTP error, or the `stateCode` for a business error.
     */
    data class ApiError(val body: VocBaseResponse?, val code: Int) : NetworkResponse<Nothing>()
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing>()
    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing>()
}
