package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * A recommended video started playing.
 */
class RecommendedVideoViewPlayEvent
