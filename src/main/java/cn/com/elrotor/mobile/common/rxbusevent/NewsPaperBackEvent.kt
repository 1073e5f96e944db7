package cn.com.elrotor.mobile.common.rxbusevent

/**
 * The newspaper page was left with back.
 */
class NewsPaperBackEvent
