package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the main page to show the tab tabId at its sub page position.
 */
class JumpTabMsgEvent(val tabId: Int, val position: Int = 0)
