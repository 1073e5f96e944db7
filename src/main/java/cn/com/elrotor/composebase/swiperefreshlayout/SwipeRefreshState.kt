/*
 * Holds pull-to-refresh values as compose state, so the layout and its headers recompose whenever
 * one changes.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 下拉刷新的状态，头部据此显示。
 */
class SwipeRefreshState(isRefreshing: Boolean) {
    var isRefreshing by mutableStateOf(isRefreshing)

    // 头部下拉的距离（px）
    var indicatorOffset by mutableStateOf(0f)

    // 松手即刷新的距离（px）
    var refreshTrigger by mutableStateOf(1f)

    // 刷新结束后显示的更新条数，null 则不显示
    var refreshedCount by mutableStateOf<Int?>(null)

    /**
     * Both values are in px. The layout replaces the default trigger of 1 during composition,
     * before any pull.
     */
    val isReadyToRefresh: Boolean
        get() = indicatorOffset >= refreshTrigger
}
