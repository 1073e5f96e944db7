package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the main page to show the news channel channelId.
 */
class JumpNewsChannelEvent(val channelId: String)
