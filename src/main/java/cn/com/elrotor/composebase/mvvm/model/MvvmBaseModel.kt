/*
 * Base for data sources. `refresh` or `loadNextPage` launches `load()` on `coroutineScope`, and
 * results reach the listener through `notifyResultToListener` or `loadFail`. `pageNumber`,
 * `isLoading` and the running job are shared across calls. Only a non-empty network page advances
 * the page. A network result, a failure or a cancellation of the current job clears `isLoading`.
 * The first refresh also replays a saved or predefined first page, handing it to `onSuccess` with
 * `isFromCache` true.
 */
package cn.com.elrotor.composebase.mvvm.model

import android.content.Context
import android.net.ConnectivityManager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

/**
 * 数据层的基类：load() 发起请求，结果经 onSuccess -> notifyResultToListener 交给 listener。
 * isPaging 为 true 时按 pageNumber 分页，成功一页后页码加一；cacheKey 不为空时首页结果存入 SP，
 * 下次刷新先回调缓存（isFromCache = true），没有缓存时用 predefined 的 json。
 */
abstract class MvvmBaseModel<T, D>(
    private val isPaging: Boolean,
    private val cacheKey: String? = null,
    private val predefined: String? = null,
    open val listener: IBaseModelListener<D>? = null
) : MvvmNetworkObserver<T>() {

    companion object {
        /**
         * Page numbers start at 1, and `isFirstPage()` compares against it.
         */
        const val INIT_PAGE_NUMBER = 1
        private const val SP_MODEL_CACHE = "mvvm_model_cache"
    }

    // 下一次要请求的页码
    var pageNumber = INIT_PAGE_NUMBER
        protected set

    // 请求跑在这里；列表页会换成界面的 scope
    var coroutineScope: CoroutineScope = MainScope()

    /**
     * True after `refresh`, false after `loadNextPage`.
     */
    private var isRefresh = true
    /**
     * Set by `startLoad`, and blocks `loadNextPage` until something clears it.
     */
    private var isLoading = false
    /**
     * Limits the cache replay to the first refresh of this model.
     */
    private var isCacheRead = false
    // 正在跑的请求；分页列表刷新时取消它，旧请求晚到的结果不再盖掉新的
    private var job: Job? = null

    abstract suspend fun load()

    fun isRefresh(): Boolean = isRefresh

    fun isFirstPage(): Boolean = pageNumber == INIT_PAGE_NUMBER

    fun isLoading(): Boolean = isLoading

    fun refresh() {
        isRefresh = true
        pageNumber = INIT_PAGE_NUMBER
        // `readCache` runs synchronously here, so a cached page reaches `onSuccess` before the
        // network request is even launched.
        if (!isCacheRead) {
            isCacheRead = true
            readCache()
        }
        // Non-paging models are not cancelled, so overlapping refreshes all run and all report.
        if (isPaging) job?.cancel()
        startLoad()
    }

    fun loadNextPage() {
        // A second call while a page is loading does nothing, and so does any call on a non-paging
        // model.
        if (!isPaging || isLoading) return
        isRefresh = false
        startLoad()
    }

    // 不分页的单次请求（提交等），无网络时直接失败
    fun simpleRequestIfNetworkConnected() {
        // If the application context is missing, `cm` is null and the request fails with the
        // no-network message without being tried.
        val cm = ComposeBaseApplication.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        if (cm?.activeNetworkInfo?.isConnected == true) startLoad() else loadFail("网络不可用")
    }

    private fun startLoad() {
        isLoading = true
        // 结果总在主线程上交出（网络回调在 OkHttp 的线程上恢复协程）
        job = coroutineScope.launch(Dispatchers.Main) {
            try {
                load()
            } catch (e: CancellationException) {
                // 被新的刷新取消时，加载状态归新的请求
                if (job?.isCancelled != false) isLoading = false
                throw e
            } catch (e: Exception) {
                // Any other exception from `load()` becomes a failure callback carrying its
                // message, which may be null.
                loadFail(e.message)
            }
        }
    }

    /**
     * Computes the paging flags for one result, updates the cache and page counter for network
     * results, then calls the listener.
     */
    fun notifyResultToListener(t: T?, data: D?, isFromCache: Boolean) {
        // Null data or an empty collection counts as empty. Any non-collection object counts as
        // non-empty.
        val isEmpty = data == null || (data is Collection<*> && data.isEmpty())
        // `isFirstPage()` is read before `pageNumber` is advanced, so it describes the page just
        // loaded. Any non-empty page of a paging model claims a next page.
        val result = PagingResult(isEmpty, isFirstPage(), isPaging && !isEmpty)
        if (!isFromCache) {
            isLoading = false
            // Only the raw result of a network first page is stored, as json under `cacheKey`.
            if (isFirstPage() && !cacheKey.isNullOrEmpty() && t != null) {
                ComposeBaseApplication.context?.getSharedPreferences(SP_MODEL_CACHE, Context.MODE_PRIVATE)?.edit()
                    ?.putString(cacheKey, GsonUtils.toJson(t))?.apply()
            }
            // Example: page 1 with 10 items moves `pageNumber` to 2. An empty page leaves it, so
            // the next request asks for the same page again.
            if (isPaging && !isEmpty) pageNumber++
        }
        listener?.onLoadFinish(this, data, result)
    }

    fun loadFail(message: String?, errorID: Int = 0) {
        isLoading = false
        val errorBean = VocBaseResponse().apply {
            this.message = message
            this.errorID = errorID
        }
        // A failure always reports empty and no next page. `pageNumber` was not advanced, so
        // `isFirstPage` describes the failed request.
        listener?.onLoadFail(this, errorBean, PagingResult(true, isFirstPage(), false))
    }

    private fun readCache() {
        if (cacheKey.isNullOrEmpty()) return
        val json = ComposeBaseApplication.context?.getSharedPreferences(SP_MODEL_CACHE, Context.MODE_PRIVATE)
            ?.getString(cacheKey, null) ?: predefined ?: return
        // Takes the first type argument of the class this model's class directly extends. If that
        // superclass carries no type arguments, nothing is replayed.
        val type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) ?: return
        // If parsing gives null, the replay is skipped.
        GsonUtils.fromJson<T>(json, type)?.let { onSuccess(it, true) }
    }
}
