/*
 * List view model for the focus page. It creates XinHuNanHaoFocusModel as its data source and
 * exposes the resulting items. It starts a refresh as soon as it is built.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 关注页的列表
 */
class XinHuNanHaoFocusComposableModel(savedStateHandle: SavedStateHandle?) : BaseNewsListViewModel(savedStateHandle) {
    /**
     * Read-only view of the inherited items, read again on each access.
     */
    val viewModelList: List<BaseComposableModel>
        get() = items

    // 关注页先判断有没有关注的号再决定画哪个列表，所以建好就加载
    init {
        refresh()
    }

    @Suppress("UNCHECKED_CAST")
    override fun createModel(): MvvmBaseModel<*, *> {
        // The cast is unchecked; the model reports its results back to this object as its
        // listener.
        return XinHuNanHaoFocusModel(this as IBaseModelListener<List<BaseViewModel>>)
    }
}
