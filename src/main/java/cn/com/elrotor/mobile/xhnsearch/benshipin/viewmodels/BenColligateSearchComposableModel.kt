/*
 * List view model for the combined search. Its model is a SearchModel of type colligate. The
 * converter turns activity rows into activity cards and channel rows into one channel strip, whose
 * entries route by channel id and name. Any other row becomes a news card. search() forwards a
 * keyword to that model.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.SearchModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.toNewsViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel

/**
 * 综合搜索：活动、频道、新闻混排
 */
class BenColligateSearchComposableModel(savedStateHandle: SavedStateHandle?) : BaseNewsListViewModel(savedStateHandle) {

    @Suppress("UNCHECKED_CAST")
    override fun createModel(): MvvmBaseModel<*, *> =
        SearchModel("colligate", this as IBaseModelListener<List<BaseViewModel>>) { _, item ->
            when (item.kind) {
                "activity" -> ActivityViewModel().apply {
                    title = item.title
                    pic = item.pic
                    url = item.url
                }
                "channel" -> SearchResultChannelViewModel().apply {
                    // A channel row with no channels still yields an empty strip rather than being
                    // dropped.
                    item.channels?.forEach { channel ->
                        channelItemViewViewModels.add(BaseViewModel().apply {
                            // id and classId both take the channel id, and title and className
                            // both take the channel name.
                            router = BaseRouter().also {
                                it.id = channel.id
                                it.classId = channel.id
                                it.title = channel.name
                                it.className = channel.name
                            }
                        })
                    }
                }
                else -> toNewsViewModel(item)
            }
        }

    fun search(keyword: String) {
        (model as SearchModel).search(keyword)
    }
}
