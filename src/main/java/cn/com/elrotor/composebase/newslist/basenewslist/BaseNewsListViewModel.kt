/*
 * List view model built on `MvvmBaseComposableModel`. It mirrors the model's load cycle into the
 * refreshing and loadingMore flags and keeps `hasMore` and `refreshedCount` from each result. It
 * also writes visibility, scroll and pause state into each item's state fields. The screen must
 * call `setCoroutineScope`: the first scope starts the first refresh, and later scopes only move
 * where requests run. From construction until `onCleared` it is registered on RxBus for item
 * removal events.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import kotlinx.coroutines.CoroutineScope

/**
 * 新闻列表的 ViewModel：下拉刷新、加载更多、列表状态，以及各项的可见/生命周期状态。
 * 请求跑在界面给的 scope 上，第一次拿到 scope 时加载首页。
 */
abstract class BaseNewsListViewModel(val savedStateHandle: SavedStateHandle?) :
    MvvmBaseComposableModel<BaseComposableModel>() {

    private val refreshing = mutableStateOf(false)
    private val loadingMore = mutableStateOf(false)
    /**
     * Size of the last first-page result, or 0 when that result had no data.
     */
    private var refreshedCount = 0
    /**
     * Starts true. After each result it takes `hasNextPage`, or false when no PagingResult came.
     */
    private var hasMore = true
    private var currentPage = 0
    private var coroutineScope: CoroutineScope? = null
    /**
     * `setListState` swaps in the screen's lazy list or grid state, which `visibleRatios` and the
     * scroll status read.
     */
    private var listState: ScrollableState = LazyListState()
    // 列表最近的暂停/恢复状态，之后加载的项也按它
    private var status = ComposableStatus.ON_CREATE

    init {
        RxBus.getInstance().register(this)
    }

    fun setCoroutineScope(scope: CoroutineScope) {
        // The same scope object again does nothing, so recompositions passing it in do not reload.
        if (coroutineScope === scope) return
        val isFirst = coroutineScope == null
        coroutineScope = scope
        // Requests now run on the screen's scope and are cancelled with it.
        model.coroutineScope = scope
        if (isFirst) model.refresh()
    }

    fun getComposableModels(): List<BaseComposableModel> = items

    fun isRefreshing(): Boolean = refreshing.value

    fun isLoadingMore(): Boolean = loadingMore.value

    fun getRefreshedCount(): Int = refreshedCount

    fun hasMoreData(): Boolean = hasMore

    /**
     * Load-more is blocked while either a refresh or a page load is marked in flight.
     */
    fun canLoadMore(): Boolean = !refreshing.value && !loadingMore.value

    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    fun setListState(state: ScrollableState) {
        listState = state
    }

    fun getListState(): ScrollableState = listState

    override fun refresh() {
        // Set before delegating. `onLoadFinish` and `onLoadFail` clear it.
        refreshing.value = true
        super.refresh()
    }

    override fun loadNextPage() {
        loadingMore.value = true
        super.loadNextPage()
    }

    // 可见范围内的项标为可见，记下各项的可见率和列表的滚动状态；同类可见项中可见率最大的（并列取靠前的）为 isFirstMaxVisibleItemOfThisType
    open fun onListScrolled(firstVisibleItem: Int, visibleItemCount: Int) {
        val ratios = visibleRatios()
        // A single scroll status, read once, is written to every item.
        val status = if (listState.isScrollInProgress) ListScrollStatus.SCROLLING else ListScrollStatus.STOPPED
        items.forEachIndexed { index, item ->
            item.isVisible.value = index >= firstVisibleItem && index < firstVisibleItem + visibleItemCount
            // Indexes without layout info get ratio 0.
            item.visibleRatio.value = ratios[index] ?: 0f
            item.isListScrollInProgress.value = status
        }
        // Items are grouped by class. Items with ratio 0 never qualify. Example: two items of one
        // class at 0.6 and 0.9 make only the 0.9 one the winner.
        val maxOfEachType = items.filter { it.visibleRatio.value > 0f }.groupBy { it.javaClass }.values.map { same -> same.maxBy { it.visibleRatio.value } }
        // Matches by identity, so only the chosen instances are marked.
        items.forEach { item -> item.isFirstMaxVisibleItemOfThisType.value = maxOfEachType.any { it === item } }
    }

    // 各可见项在视口内露出的高度占比，按下标
    private fun visibleRatios(): Map<Int, Float> = when (val state = listState) {
        is LazyListState -> state.layoutInfo.run { visibleItemsInfo.associate { it.index to ratio(it.offset, it.size, viewportStartOffset, viewportEndOffset) } }
        is LazyGridState -> state.layoutInfo.run { visibleItemsInfo.associate { it.index to ratio(it.offset.y, it.size.height, viewportStartOffset, viewportEndOffset) } }
        else -> emptyMap()
    }

    /**
     * Example: offset -50, size 200, viewport 0 to 1000 gives (150 - 0) / 200 = 0.75. An item
     * fully outside gives 0 through `coerceAtLeast`, and size 0 returns 0 without dividing.
     */
    private fun ratio(offset: Int, size: Int, start: Int, end: Int): Float =
        if (size <= 0) 0f else (minOf(offset + size, end) - maxOf(offset, start)).coerceAtLeast(0) / size.toFloat()

    open fun onPaused() = applyStatus(ComposableStatus.ON_PAUSED)

    open fun onResumed() = applyStatus(ComposableStatus.ON_RESUMED)

    private fun applyStatus(value: ComposableStatus) {
        // Kept so that items loaded later get the same state in `onLoadFinish`.
        status = value
        items.forEach { it.composableStatus.value = value }
    }

    // 页面销毁时交给各项的组件释放（如视频）
    open fun onDestroyed() {
        items.forEach { item ->
            NewsListComposableServiceManager.findService(item.javaClass.name)?.let {
                if (it.isNeedHandleOnDestroy()) it.onItemDisposed(item)
            }
        }
    }

    fun removeBaseViewModel(item: BaseComposableModel) {
        // Removes the first element equal to the item.
        items.remove(item)
    }

    // 卡片上点了“不感兴趣”
    @Subscribe
    fun onRemoveRecyclerviewItem(event: RemoveRecyclerviewItemEvent) = removeBaseViewModel(event.baseViewModel)

    override fun onCleared() {
        // Unregisters so the bus stops delivering events here once the view model is cleared.
        RxBus.getInstance().unregister(this)
        super.onCleared()
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseComposableModel>?, vararg pageResult: PagingResult?) {
        super.onLoadFinish(model, data, *pageResult)
        // Re-applies the last pause or resume state so newly loaded items match. Before `onPaused`
        // or `onResumed` is ever called, items keep their own status.
        if (status != ComposableStatus.ON_CREATE) applyStatus(status)
        val result = pageResult.firstOrNull()
        // Example: a refresh returning 20 items sets the count to 20. Later pages leave it
        // unchanged.
        if (result?.isFirstPage != false) refreshedCount = data?.size ?: 0
        hasMore = result?.hasNextPage ?: false
        refreshing.value = false
        loadingMore.value = false
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult?) {
        super.onLoadFail(model, errorBean, *pageResult)
        refreshing.value = false
        loadingMore.value = false
    }
}
