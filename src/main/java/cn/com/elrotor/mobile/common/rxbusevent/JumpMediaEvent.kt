package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the main page to show the media (ShiTing) tab at its sub page position.
 */
class JumpMediaEvent(val position: Int = 0)
