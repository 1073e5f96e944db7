/*
 * Turns nested over-scroll into a header offset kept in a remembered SwipeRefreshState. The caller
 * owns isRefreshing: a release past the trigger calls onRefresh, and the caller's later true and
 * false values are mirrored by the LaunchedEffect. The content is shifted down by the offset. The
 * indicator is drawn in a box of that height only while the offset is positive.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * This is both the pull needed to trigger a refresh and the height the header holds while
 * refreshing. A pull is capped at twice this value.
 */
private val HEADER_HEIGHT = 60.dp

/**
 * 下拉刷新：列表在顶部时继续下拉露出 indicator，拉过头部高度松手即调用 onRefresh；
 * 刷新中头部停在顶部，刷新结束后显示 refreshedCount 条更新片刻再收起。
 */
@Composable
fun SwipeRefreshLayout(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    topPadding: Dp = 0.dp,
    refreshedCount: (() -> Int)? = null,
    indicator: @Composable (SwipeRefreshState) -> Unit = { ClassicRefreshHeader(it) },
    content: @Composable () -> Unit
) {
    // Created once from the first isRefreshing, and later values come through the LaunchedEffect.
    val state = remember { SwipeRefreshState(isRefreshing) }
    val triggerPx = with(LocalDensity.current) { HEADER_HEIGHT.toPx() }
    // Reassigned on every composition, so a density change updates the trigger.
    state.refreshTrigger = triggerPx
    val currentOnRefresh = rememberUpdatedState(onRefresh)

    LaunchedEffect(isRefreshing) {
        // Read before it is overwritten, to tell a finished refresh apart from a first composition
        // with false.
        val wasRefreshing = state.isRefreshing
        state.isRefreshing = isRefreshing
        if (isRefreshing) {
            state.refreshedCount = null
            state.indicatorOffset = triggerPx
        } else {
            // Only a true-to-false change with a refreshedCount lambda holds the header for 800 ms
            // to show the count. Otherwise it collapses at once. If isRefreshing turns true during
            // the delay, the effect restarts and parks the header again.
            if (wasRefreshing && refreshedCount != null) {
                state.refreshedCount = refreshedCount()
                delay(800)
            }
            state.indicatorOffset = 0f
            state.refreshedCount = null
        }
    }

    val connection = remember(state) {
        object : NestedScrollConnection {
            // 上推时先收起已拉出的头部
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (state.isRefreshing || available.y >= 0 || state.indicatorOffset <= 0f) return Offset.Zero
                // available.y is negative here, and consumption is limited to the header offset.
                // For example, offset 50 with available -80 consumes -50 and leaves -30 for the
                // list.
                val consumed = maxOf(available.y, -state.indicatorOffset)
                state.indicatorOffset += consumed
                return Offset(0f, consumed)
            }

            // 列表到顶后继续下拉，阻尼一半
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Only drag input the list could not use pulls the header. Fling leftovers and
                // upward moves pass through.
                if (state.isRefreshing || available.y <= 0 || source != NestedScrollSource.UserInput) return Offset.Zero
                // Half the leftover is added, capped at twice the trigger. With a 160 px trigger,
                // 100 px of drag adds 50 px, and the offset stops at 320 px.
                state.indicatorOffset = minOf(state.indicatorOffset + available.y / 2, state.refreshTrigger * 2)
                // All of available.y is reported as consumed, so parents get none of the downward
                // drag.
                return Offset(0f, available.y)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // Runs on release. It returns zero so the fling itself is left to the children.
                if (state.isRefreshing || state.indicatorOffset <= 0f) return Velocity.Zero
                if (state.isReadyToRefresh) {
                    // Parks the header at the trigger height before the caller's isRefreshing
                    // turns true, so it does not jump when the effect sets the same value.
                    state.indicatorOffset = state.refreshTrigger
                    // currentOnRefresh gives the latest onRefresh, though the connection is
                    // remembered once per state.
                    currentOnRefresh.value()
                } else {
                    state.indicatorOffset = 0f
                }
                return Velocity.Zero
            }
        }
    }

    Box(modifier.nestedScroll(connection)) {
        // offset only moves placement, so the content keeps its size and is drawn lower by the
        // pull.
        Box(Modifier.offset { IntOffset(0, state.indicatorOffset.roundToInt()) }) {
            content()
        }
        if (state.indicatorOffset > 0f) {
            Box(
                Modifier
                    .padding(top = topPadding)
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { state.indicatorOffset.toDp() }),
                contentAlignment = Alignment.Center
            ) {
                indicator(state)
            }
        }
    }
}

