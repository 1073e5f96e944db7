/*
 * Paged search model for one search type. search() stores the keyword and refreshes. load() calls
 * the search API with the keyword, the type and the current page number, and sends failures to
 * loadFail. onSuccess converts each row with the supplied convert function, drops rows it maps to
 * null, and notifies the listener.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnsearch.api.XhnSearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.SearchResultBean

/**
 * 按关键词分页搜索一类内容；search() 换关键词后从第一页重新搜，每行由 convert 变成列表项
 */
open class SearchModel(
    val type: String,
    listener: IBaseModelListener<List<BaseViewModel>>,
    private val convert: (SearchResultBean.Data, SearchResultBean.Item) -> BaseViewModel?,
) : MvvmBaseModel<SearchResultBean, List<BaseViewModel>>(true, null, null, listener = listener) {
    /**
     * Empty until search() is called; converters read it back through the model.
     */
    var keyword = ""
        private set

    fun search(word: String) {
        keyword = word
        refresh()
    }

    override suspend fun load() {
        // Each error kind passes whatever message it has, and ApiError also passes its code.
        when (val response = XhnRmtApi.getService(XhnSearchApiInterface::class.java).search(keyword, type, "$pageNumber")) {
            is NetworkResponse.ApiError -> loadFail(response.body?.message, response.code)
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.Success -> onSuccess(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    override fun onSuccess(t: SearchResultBean, isFromCache: Boolean) {
        // A null data is replaced by an empty Data, so is_search_result reads as true and the list
        // is empty.
        val data = t.data ?: SearchResultBean.Data()
        notifyResultToListener(t, data.list.orEmpty().mapNotNull { convert(data, it) }, isFromCache)
    }

    override fun onFailure(e: ResponseThrowable?) {
        // A null exception or message is reported as an empty string.
        loadFail(e?.message ?: "")
    }
}
