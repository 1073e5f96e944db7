/*
 * Tab row of channel titles above a content slot, kept in step with a pager. Tapping a tab
 * animates the pager to that page in a scope tied to this composition. The pager's current page in
 * turn decides the highlighted tab, so swipes and taps agree.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import kotlinx.coroutines.launch

/**
 * 二级频道：上方一排频道标题，点击切换下方 pager 的页；content 为 pager。
 */
@Composable
fun SecondChannelListComposable(
    selectedIndex: Int,
    pagerState: PagerState,
    titles: List<String>,
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Until the pager reports pages, the caller's `selectedIndex` marks the tab.
    val current = if (pagerState.pageCount > 0) pagerState.currentPage else selectedIndex
    Column {
        ScrollableTabRow(
            selectedTabIndex = current.coerceIn(0, maxOf(titles.size - 1, 0)),
            backgroundColor = Color.White,
            contentColor = Color.Red,
            edgePadding = 10.scaledDp
        ) {
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = index == current,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(title, fontSize = 14.scaledSp, color = if (index == current) Color.Red else Color.DarkGray) }
                )
            }
        }
        content()
    }
}
