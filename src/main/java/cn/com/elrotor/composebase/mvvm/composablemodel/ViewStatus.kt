/*
 * Display states the list view model picks from load results.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * 列表/页面当前显示的状态。
 */
enum class ViewStatus {
    LOADING,
    EMPTY,
    SHOW_CONTENT,
    NO_MORE_DATA,
    REFRESH_ERROR,
    LOAD_MORE_FAILED
}
