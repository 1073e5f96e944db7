package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Hides the new-column hint of the news tab.
 */
class DisNewColumnEvent
