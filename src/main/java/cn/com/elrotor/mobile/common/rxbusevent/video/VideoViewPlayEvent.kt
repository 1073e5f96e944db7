package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * A list video started playing at position.
 */
class VideoViewPlayEvent(val position: Int)
