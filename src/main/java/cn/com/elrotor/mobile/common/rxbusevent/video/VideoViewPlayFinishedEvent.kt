package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * A list video finished; model is the view model of its item.
 */
class VideoViewPlayFinishedEvent(val model: Any?)
