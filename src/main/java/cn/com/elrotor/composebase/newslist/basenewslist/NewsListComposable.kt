/*
 * Builds a news list screen inside the theme and tips wrappers, with pull-to-refresh around one of
 * three lazy layouts chosen from params: a two-column grid, a list with sticky headers, or a plain
 * list with an optional header row. Each layout hands its own newly remembered scroll state to the
 * view model. The scroll and load-more handlers then read it back through getListState. Effects
 * react to the refreshing flag, to the visibility status and to lifecycle destruction, and call
 * back into the view model. FpsMonitor is separate: it counts frames and shows a frames-per-second
 * figure refreshed about once a second.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.util.Pair
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreFooter
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.newslist.basenewslist.composables.ScrollListenerHandler
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NewsListRefreshedEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.theme.Theme
import cn.com.elrotor.composebase.tips.Tips

/**
 * title: 列表页的通用布局
 */
@OptIn(
    ExperimentalComposeUiApi::class,
    ExperimentalFoundationApi::class
)
/**
 * Null params selects the plain list and turns off tracking events. isVisible drives the pause and
 * resume calls. lazyColumnItemWrapper gets each model together with the content lambda that draws
 * it, so callers can wrap every row.
 */
@Composable
fun NewsListComposable(
    topPadding: Dp = 0.dp,
    viewModel: BaseNewsListViewModel,
    params: NewsListParams?,
    isVisible: State<ComposableStatus>,
    startNoNetworkActivity: () -> Unit,
    header: @Composable (() -> Unit)? = null,
    lazyColumnItemWrapper: @Composable (BaseComposableModel, content: @Composable (BaseComposableModel) -> Unit) -> Unit
) {
    Theme {
        val coroutineScope = rememberCoroutineScope()
        val viewModel: BaseNewsListViewModel = viewModel
        // This is called again on every recomposition with the remembered scope, which is
        // cancelled when this composable leaves composition.
        viewModel.setCoroutineScope(coroutineScope)
        // 直接收集列表数据
        val lazyColumnItems =
            viewModel
                .getComposableModels()
        Tips(
            item = viewModel,
            startNoNetworkActivity = startNoNetworkActivity,
            header = header
        ) {
            SwipeRefreshLayout(
                topPadding = topPadding,
                isRefreshing = viewModel.isRefreshing(),
                onRefresh = {
                    viewModel.refresh()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                refreshedCount = {
                    viewModel.getRefreshedCount()
                },
                indicator = ComposableSingletons.NewsListComposable.swipeRefreshHeaderContent,
            ) {
                // isGrid is checked first, so when isGrid and hasStickyHeader are both true the
                // grid is used and sticky headers are ignored. Only the plain list puts header
                // into the list itself.
                if (params?.isGrid == true) {
                    val listState = rememberLazyGridState()
                    // Every branch replaces the view model's list state with a state of its own
                    // type, so getListState below returns a grid state or a list state depending
                    // on the branch.
                    viewModel.setListState(listState)
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        state = listState,
                        contentPadding = PaddingValues(top = topPadding),
                    ) {
                        // A model flagged isTwoComposableInOneColumn takes 1 of the 2 columns. Any
                        // other model takes maxCurrentLineSpan, which is the cells left on the
                        // current row: 2 on an empty row, or 1 after a single half-width model.
                        // The class name as contentType limits composition reuse to models of the
                        // same class.
                        lazyColumnItems.forEach { model ->
                            item(
                                span = { GridItemSpan(if (model.isTwoComposableInOneColumn) 1 else maxCurrentLineSpan) }, contentType = model::class.java.name
                            ) {
                                lazyColumnItemWrapper(model, ComposableSingletons.NewsListComposable.modelContentFirst)
                            }
                        }

                        // The footer slot is always present and spans the whole row, and it stays
                        // empty while no page is loading, so the grid's item count does not change
                        // with the loading flag.
                        item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                            if (viewModel.isLoadingMore()) LoadMoreFooter()
                        }
                    }
                } else if (params?.hasStickyHeader == true) {
                    val listState = rememberLazyListState()
                    viewModel.setListState(listState)
                    LazyColumn(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        state = listState,
                        contentPadding = PaddingValues(top = topPadding),
                    ) {
                        lazyColumnItems.forEach { model ->
                            if (model.isStickyHeader) {
                                // A sticky model stays pinned at the top while the items after it
                                // scroll beneath it, until the next sticky model pushes it off.
                                stickyHeader {
                                    lazyColumnItemWrapper(model, ComposableSingletons.NewsListComposable.modelContentSecond)
                                }
                            } else item(contentType = model::class.java.name) {
                                lazyColumnItemWrapper(model, ComposableSingletons.NewsListComposable.modelContentThird)
                            }
                        }
                        // In both list branches the footer item exists only while loading, so the
                        // item count grows by one during a page load.
                        if (viewModel.isLoadingMore()) item {
                            LoadMoreFooter()
                        }
                    }
                } else {
                    val listState = rememberLazyListState()
                    viewModel.setListState(listState)
                    LazyColumn(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        state = listState,
                        contentPadding = PaddingValues(top = topPadding),
                    ) {
                        // 列表头（如综合搜索的新湖南号一栏）在第一行
                        if (header != null) item { header() }
                        // This branch reads getComposableModels again instead of lazyColumnItems.
                        // It passes no key, so rows are identified by position.
                        items(
                            viewModel.getComposableModels(),
                            contentType = {
                                it::class.java.name
                            }
                        ) { model ->
                            lazyColumnItemWrapper(model, ComposableSingletons.NewsListComposable.modelContentFourth)
                        }
                        if (viewModel.isLoadingMore()) item {
                            LoadMoreFooter()
                        }
                    }
                }
            }

            // Reports the first visible item index and the visible item count on scroll, based on
            // whichever state the active layout stored.
            ScrollListenerHandler(viewModel.getListState(), onScroll = { firstVisibleItem, visibleItemCount ->
                viewModel.onListScrolled(firstVisibleItem, visibleItemCount)

            })

            LoadMoreListHandler(
                viewModel.getListState()
            ) {
                // Both checks must pass before a page is requested. The tracking event is sent
                // only when params exists, and instance!! throws if the application instance has
                // not been set.
                if (viewModel.hasMoreData() && viewModel.canLoadMore()) {
                    viewModel.loadNextPage()
                    if (params != null) {
                        ComposeBaseApplication.instance!!.trackEvent(
                            "news_list_loadmore",
                            Pair("title", params.title),
                            Pair("class_id", params.classId)
                        )
                    }

                }
            }
            // The key is the refreshing flag, so the effect restarts on every change. The outer
            // check skips the change back to false, so the event, the page reset to 0 and the
            // tracking run once each time a refresh starts.
            LaunchedEffect(viewModel.isRefreshing()) {
                if (viewModel.isRefreshing()) {
                    RxBus.getInstance().post(NewsListRefreshedEvent())
                    viewModel.setCurrentPage(0)
                    if (params != null && viewModel.isRefreshing()) {
                        ComposeBaseApplication.instance!!.trackEvent(
                            "news_list_refresh",
                            Pair("title", params.title),
                            Pair("class_id", params.classId)
                        )
                    }
                }
            }

            // The effect restarts whenever the status value changes. Only ON_PAUSED and ON_RESUMED
            // reach the view model, and every other status does nothing.
            LaunchedEffect(isVisible.value) {
                when (isVisible.value) {
                    ComposableStatus.ON_PAUSED -> {
                        viewModel.onPaused()
                    }

                    ComposableStatus.ON_RESUMED -> {
                        viewModel.onResumed()
                    }

                    else -> {}
                }
            }

            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the owner, so a new owner removes the observer from the old lifecycle
            // before adding one to the new lifecycle. onDestroyed runs when the owner is
            // destroyed, not when this composable merely leaves composition.
            DisposableEffect(lifecycleOwner) {
                // 设置一个观察者
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        viewModel.onDestroyed()
                    }
                }
                // 将观察者添加到 LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                // 当 Composable 被销毁时，移除观察者
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }

    }

}

@Composable
fun FpsMonitor(modifier: Modifier) {
    // The counters are remembered state so they survive recomposition, and each write to fps
    // recomposes the Text.
    var frameCount by remember { mutableStateOf(0) }
    var fps by remember { mutableStateOf(0) }
    var lastFrameNanos by remember { mutableStateOf(0L) }

    Text(
        text = "Fps: $fps",
        modifier = modifier.size(60.dp),
        color = Color.Black,
        style = MaterialTheme.typography.body1,
    )
    LaunchedEffect(Unit) {
        // Loops until the effect is cancelled when FpsMonitor leaves composition. withFrameNanos
        // suspends until the next frame and passes that frame's timestamp.
        while (true) {
            // 每帧累加计数，满一秒后更新FPS
            withFrameNanos { frameTimeNanos ->
                frameCount++
                if (lastFrameNanos == 0L) {
                    // The first frame only sets the baseline, but it is already counted, so the
                    // first reading includes one extra frame.
                    lastFrameNanos = frameTimeNanos
                }
                val elapsedNanos = frameTimeNanos - lastFrameNanos
                if (elapsedNanos >= 1_000_000_000L) {
                    // For example, 61 frames over 1,016,000,000 ns gives 61,000,000,000 /
                    // 1,016,000,000 = 60 after truncation. Multiplying first in Long keeps the
                    // precision that dividing first would lose.
                    fps = (frameCount * 1_000_000_000L / elapsedNanos).toInt()
                    frameCount = 0
                    // The frame that closes a window is counted in that window, and the next
                    // window starts at zero from its timestamp.
                    lastFrameNanos = frameTimeNanos
                }
            }
        }
    }
}
