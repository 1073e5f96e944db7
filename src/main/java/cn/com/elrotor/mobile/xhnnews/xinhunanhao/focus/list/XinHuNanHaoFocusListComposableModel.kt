/*
 * List view model for an account list page, choosing recommended or followed accounts by the
 * saved-state type argument. It creates XinHuNanHaoFocusListModel with that type and exposes the
 * inherited items. It also holds a grid scroll state.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus.XinHuNanHaoFocusListModel
import kotlinx.coroutines.CoroutineScope

/**
 * 号列表页：type "0" 发现（推荐的号），"1" 我的关注
 */
class XinHuNanHaoFocusListComposableModel(savedStateHandle: SavedStateHandle?) : BaseNewsListViewModel(savedStateHandle) {
    val dataList: List<BaseComposableModel>
        get() = items

    /**
     * Held in the view model, so the grid's scroll position outlives the composable that shows it.
     */
    var lazyGridState = LazyGridState()

    // 页面给的 scope；第一次给时加载首页
    @set:JvmName("setListCoroutineScope")
    var coroutineScope: CoroutineScope? = null
        set(value) {
            field = value
            // Setting null stores null but forwards nothing to the base class.
            value?.let { setCoroutineScope(it) }
        }

    @Suppress("UNCHECKED_CAST")
    override fun createModel(): MvvmBaseModel<*, *> {
        // A missing type argument falls back to "0".
        return XinHuNanHaoFocusListModel(
            this as IBaseModelListener<List<BaseViewModel>>,
            type = savedStateHandle?.get<String>("type") ?: "0"
        )
    }
}
