package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Shows the new-column hint of the news tab.
 */
class ShowNewColumnEvent
