/*
 * Loads the whole newspaper broadcast in one request and flattens its day-to-section tree into one
 * lazy list. Each day gets a NewsPaperDateBroadcastItemViewModel, followed by one
 * NewsPaperBroadcastItemViewModel per section, and the section entries are converted with
 * TYPE_NEWSPAPER. refresh() in init starts the load on construction.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import androidx.compose.foundation.lazy.LazyListState
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.aibroadcast.NewsPaperBroadcastBean
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface

/**
 * 电子报播报：每天一行日期，其后是各版面（可展开的播报条目），创建时加载
 */
class NewsPagerBroadcastComposableModel : BaseNewsListViewModel(null) {

    /**
     * Held here, so the list's scroll position lives with the model.
     */
    var listState = LazyListState()

    override fun createModel(): MvvmBaseModel<*, *> =
        object : MvvmBaseModel<NewsPaperBroadcastBean, List<BaseComposableModel>>(false, listener = this@NewsPagerBroadcastComposableModel) {
            override suspend fun load() {
                // The request carries no page, unlike the morning/evening list.
                when (val it = XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java).getNewsPaperBroadcast()) {
                    is NetworkResponse.Success -> onSuccess(it.body, false)
                    is NetworkResponse.ApiError -> loadFail(it.body?.message)
                    is NetworkResponse.NetworkError -> loadFail(it.error.message)
                    is NetworkResponse.UnknownError -> loadFail(it.error?.message)
                }
            }

            override fun onSuccess(t: NewsPaperBroadcastBean?, isFromCache: Boolean) {
                // Example: days [d1 with sections A and B, d2 with null groups] become [date d1,
                // A, B, date d2]; a day without sections still gets its date row.
                val items = ArrayList<BaseComposableModel>()
                t?.data.orEmpty().forEach { day ->
                    items.add(NewsPaperDateBroadcastItemViewModel().apply { date = day.date })
                    day.groups.orEmpty().forEach { group ->
                        items.add(NewsPaperBroadcastItemViewModel().apply {
                            title = group.title
                            subtitle = group.subtitle
                            // A null list gives a section with no entries; every entry is typed 3.
                            list = group.list.orEmpty().map { it.toAiBroadcast(TYPE_NEWSPAPER) }
                        })
                    }
                }
                // The listener gets both the raw bean and the flattened rows. Rows are new objects
                // on each load, so expanded flags start false again after a reload.
                notifyResultToListener(t, items, isFromCache)
            }

            override fun onFailure(e: ResponseThrowable?) {
                loadFail(e?.message)
            }
        }

    init {
        refresh()
    }

    companion object {
        /**
         * Kept equal to AiBroadcastActivity.TYPE_NEWSPAPER.
         */
        const val TYPE_NEWSPAPER = 3
    }
}
