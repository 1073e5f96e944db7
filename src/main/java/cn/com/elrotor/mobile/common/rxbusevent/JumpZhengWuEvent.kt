package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the main page to show the ZhengWu tab.
 */
class JumpZhengWuEvent
