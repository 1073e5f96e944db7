/*
 * Loads the paged morning/evening broadcast history. The anonymous MvvmBaseModel fetches one page
 * per load() using this model's type and the base class's pageNumber. It maps the response to
 * AiBroadcastViewModel items and hands bean and items through notifyResultToListener to this view
 * model. init calls refresh(), so the first page is requested as soon as the model is constructed.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning

import androidx.compose.foundation.lazy.grid.LazyGridState
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.aibroadcast.BroadcastListBean
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface

/**
 * 早安（type 1）/晚安湖南往期播报的分页列表，创建时加载第一页
 */
class GoodMorningBroadcastComposableModel(val type: Int) : BaseNewsListViewModel(null) {

    /**
     * Kept on the model, so the grid's scroll position lasts as long as this instance rather than
     * the composable.
     */
    var gridState = LazyGridState()

    override fun createModel(): MvvmBaseModel<*, *> =
        object : MvvmBaseModel<BroadcastListBean, List<BaseComposableModel>>(true, listener = this@GoodMorningBroadcastComposableModel) {
            override suspend fun load() {
                // Each failure kind passes only its message to loadFail, and that message may be
                // null.
                when (val it = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).getBroadcastList(type, pageNumber)) {
                    is NetworkResponse.Success -> onSuccess(it.body, false)
                    is NetworkResponse.ApiError -> loadFail(it.body?.message)
                    is NetworkResponse.NetworkError -> loadFail(it.error.message)
                    is NetworkResponse.UnknownError -> loadFail(it.error?.message)
                }
            }

            override fun onSuccess(t: BroadcastListBean?, isFromCache: Boolean) {
                // Null data yields an empty page; every item is tagged with this model's type.
                notifyResultToListener(t, t?.data.orEmpty().map { it.toAiBroadcast(type) }, isFromCache)
            }

            override fun onFailure(e: ResponseThrowable?) {
                loadFail(e?.message)
            }
        }

    /**
     * gridState is declared above this block, so it is already set when refresh() runs.
     */
    init {
        refresh()
    }
}
