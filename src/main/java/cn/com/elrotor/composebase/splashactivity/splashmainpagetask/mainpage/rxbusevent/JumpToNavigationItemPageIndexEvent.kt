package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent

/**
 * Asks the page of tab navigationId to show its sub page pageIndex.
 */
class JumpToNavigationItemPageIndexEvent(val navigationId: String, val pageIndex: Int)
