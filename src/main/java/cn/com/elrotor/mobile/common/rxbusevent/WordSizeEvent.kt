package cn.com.elrotor.mobile.common.rxbusevent

/**
 * The text size changed; size is the new level.
 */
class WordSizeEvent(val size: Int)
