/*
 * Drives a news-list screen backed by a SearchModel: createModel fixes the search type from saved
 * state, and search hands each new keyword to that model, whose result items become list rows
 * through toNewsViewModel.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.SearchModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.toNewsViewModel

/**
 * 犇视频搜索：参数 search_type 为搜索的类型（默认 video）
 */
class BenSearchComposableModel(savedStateHandle: SavedStateHandle?) : BaseNewsListViewModel(savedStateHandle) {

    /**
     * A null handle or a missing key both fall back to the default type; the lambda ignores its
     * first argument and converts only the item.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createModel(): MvvmBaseModel<*, *> =
        SearchModel(savedStateHandle?.get<String>("search_type") ?: "video", this as IBaseModelListener<List<BaseViewModel>>) { _, item ->
            toNewsViewModel(item)
        }

    /**
     * Throws ClassCastException if model is not a SearchModel.
     */
    fun search(keyword: String) {
        (model as SearchModel).search(keyword)
    }
}
