package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/**
 * Asks the playing video to stop.
 */
class StopPlayVideoEvent
