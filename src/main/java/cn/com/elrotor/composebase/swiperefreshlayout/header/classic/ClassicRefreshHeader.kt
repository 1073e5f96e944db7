/*
 * Picks the header text in priority order: refreshing, then a finished refresh's count, then
 * whether release would trigger, else the pull prompt.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.classic

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState

// 文字的下拉刷新头部
@Composable
fun ClassicRefreshHeader(state: SwipeRefreshState) {
    val count = state.refreshedCount
    val text = when {
        state.isRefreshing -> "正在刷新..."
        // A count of 0 shows the no-update text. A count of 3 shows the update text with 3.
        count != null -> if (count > 0) "为您更新了${count}条内容" else "暂无更新"
        state.isReadyToRefresh -> "释放立即刷新"
        else -> "下拉刷新"
    }
    Text(text = text, color = Color.Gray, fontSize = 13.scaledSp)
}
