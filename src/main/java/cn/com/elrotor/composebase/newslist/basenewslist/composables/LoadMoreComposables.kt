/*
 * Compose helpers for paged lists: a footer shown while loading, an effect asking for the next
 * page when the last item shows, and an effect reporting the visible range and scroll start or
 * stop. Both handlers read the list through `visibleRange`, which handles lazy lists and grids and
 * reports zeros for any other state.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.composables

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.rxbus.RxBus

// 列表底部的"加载中"
@Composable
fun LoadMoreFooter() {
    Row(
        modifier = Modifier.fillMaxWidth().height(40.scaledDp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(modifier = Modifier.size(16.scaledDp), color = Color.Gray, strokeWidth = 2.scaledDp)
        Spacer(Modifier.width(8.scaledDp))
        Text(text = "加载中...", color = Color.Gray, fontSize = 13.scaledSp)
    }
}

// 可见的第一项、可见项数和总项数
private fun ScrollableState.visibleRange(): Triple<Int, Int, Int> = when (this) {
    is LazyListState -> Triple(firstVisibleItemIndex, layoutInfo.visibleItemsInfo.size, layoutInfo.totalItemsCount)
    is LazyGridState -> Triple(firstVisibleItemIndex, layoutInfo.visibleItemsInfo.size, layoutInfo.totalItemsCount)
    else -> Triple(0, 0, 0)
}

// 滚到最后一项可见时加载下一页
@Composable
fun LoadMoreListHandler(listState: ScrollableState, onLoadMore: () -> Unit) {
    // `derivedStateOf` makes readers react only when the boolean changes, not on every scroll
    // frame. It is rebuilt when a new list state is passed.
    val reachedEnd by remember(listState) {
        derivedStateOf {
            val (first, count, total) = listState.visibleRange()
            // Example: first 17, count 3, total 20 gives 20 >= 20, which is true. An empty list
            // never counts as at the end.
            total > 0 && first + count >= total
        }
    }
    // Keyed on `reachedEnd`, so `onLoadMore` runs when it turns true and again only after it drops
    // and rises. Staying at the end does not repeat the request.
    LaunchedEffect(reachedEnd) {
        if (reachedEnd) onLoadMore()
    }
}

// 可见范围变化和开始/停止滚动时报告可见范围，并在开始/停止滚动时发 ListScrollEvent
@Composable
fun ScrollListenerHandler(listState: ScrollableState, onScroll: (Int, Int) -> Unit) {
    LaunchedEffect(listState) {
        // Pairing the range with `isScrollInProgress` makes the flow emit on scroll start or stop
        // even if the range is unchanged. `snapshotFlow` skips equal consecutive values.
        snapshotFlow { listState.visibleRange() to listState.isScrollInProgress }.collect { (range, _) -> onScroll(range.first, range.second) }
    }
    LaunchedEffect(listState) {
        // `snapshotFlow` emits the current value when collection starts, so an event is also
        // posted on entering composition.
        snapshotFlow { listState.isScrollInProgress }.collect { RxBus.getInstance().post(ListScrollEvent(it)) }
    }
}
