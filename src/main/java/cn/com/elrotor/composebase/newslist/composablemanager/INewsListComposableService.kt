/*
 * Renderer for one kind of list item, registered under `getType()`. `render` casts the model to T
 * without checking, then calls `bindItem` and `content` on each composition of that item.
 */
package cn.com.elrotor.composebase.newslist.composablemanager

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

/**
 * 列表中一类 model 的组件，按 getType()（model 的类名）注册、查找。
 */
interface INewsListComposableService<T : BaseComposableModel> {
    fun getType(): String

    val content: @Composable (T) -> Unit

    fun getBackgroundColor(): Long

    fun isHeaderSticky(): Boolean = false

    fun bindItem(model: T) {}

    // 列表销毁时是否要释放这一项
    fun isNeedHandleOnDestroy(): Boolean = false

    fun onItemDisposed(item: T) {}

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun render(model: BaseComposableModel) {
        bindItem(model as T)
        content(model)
    }
}
