/*
 * Wraps an XhnHaoSearchModel that runs on this view model's viewModelScope and reports its result
 * list back to this class as its listener. search passes a keyword on to that model.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel

class XhnHaoSearchResultComposableModel(
    savedStateHandle: SavedStateHandle?
) : BaseNewsListViewModel(savedStateHandle) {

    override fun prepare() {
    }

    override fun createModel(): MvvmBaseModel<*, *> {
        return XhnHaoSearchModel(
            viewModelScope,
            this as IBaseModelListener<List<BaseViewModel>>
        )
    }


    /**
     * This assumes model is the XhnHaoSearchModel built by createModel. Any other model type makes
     * the cast throw.
     */
    fun search(word: String) {
        (model as XhnHaoSearchModel).search(word)
    }

}
