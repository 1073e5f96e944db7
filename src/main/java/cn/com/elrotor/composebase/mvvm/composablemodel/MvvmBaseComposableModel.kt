/*
 * Turns a model's load callbacks into Compose state that the screen reads. The model is built on
 * first access of `model`, after `prepare()`. `refresh` and `loadNextPage` forward to the model,
 * and its results come back through `onLoadFinish` and `onLoadFail`. A first-page result replaces
 * `items` and a later page appends to it. Each callback then picks `viewStatus` from the list size
 * and the paging flags.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * Compose 页面的 ViewModel：收集 model 的分页结果到 items，并据此给出 viewStatus。
 */
abstract class MvvmBaseComposableModel<T> : ViewModel(), IBaseModelListener<List<T>> {
    /**
     * Starts as LOADING and stays so until the first result or failure arrives.
     */
    val viewStatus = mutableStateOf(ViewStatus.LOADING)

    var errorMessage: String? = null

    val items = SnapshotStateList<T>()

    val model: MvvmBaseModel<*, *> by lazy {
        prepare()
        createModel()
    }

    // 创建 model 之前的准备
    open fun prepare() {}

    abstract fun createModel(): MvvmBaseModel<*, *>

    open fun refresh() {
        model.refresh()
    }

    open fun loadNextPage() {
        model.loadNextPage()
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<T>?, vararg pageResult: PagingResult?) {
        val result = pageResult.firstOrNull()
        // A call with no PagingResult counts as a first page, so the list is replaced rather than
        // appended.
        val isFirstPage = result?.isFirstPage != false
        if (isFirstPage) items.clear()
        data?.let { items.addAll(it) }
        viewStatus.value = when {
            items.isEmpty() -> ViewStatus.EMPTY
            // Example: page 3 returns 5 items with hasNextPage false, giving NO_MORE_DATA. An
            // empty list is checked first and always gives EMPTY.
            !isFirstPage && result?.hasNextPage == false -> ViewStatus.NO_MORE_DATA
            else -> ViewStatus.SHOW_CONTENT
        }
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult?) {
        errorMessage = errorBean?.message
        viewStatus.value = when {
            // With nothing shown, any failure is a REFRESH_ERROR. With items shown, a failed later
            // page gives LOAD_MORE_FAILED and a failed first page keeps the old content.
            items.isEmpty() -> ViewStatus.REFRESH_ERROR
            pageResult.firstOrNull()?.isFirstPage == false -> ViewStatus.LOAD_MORE_FAILED
            else -> ViewStatus.SHOW_CONTENT
        }
    }
}
