package cn.com.elrotor.composebase.network.base

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponseAdapterFactory
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of one backend: suspend functions (NetworkResponse) or RxJava
 * Observables, which run on the io scheduler.
 */
open class KotlinCoroutineBaseNetworkApi {

    companion object {
        /**
         * The one address every API host and h5 page of the app is taken from. By default it is
         * the backend on this machine (stubs/server); the system property xhn.server changes it.
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("xhn.server") ?: "http://127.0.0.1:8931/"
    }

    private val services = HashMap<Class<*>, Any>()
    private var retrofitBaseUrl: String? = null

    protected open fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    @Synchronized
    fun <T> getService(service: Class<T>): T {
        if (retrofitBaseUrl != baseUrl) {
            services.clear()
            retrofitBaseUrl = baseUrl
        }
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(service) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(service) as Any
        } as T
    }
}
