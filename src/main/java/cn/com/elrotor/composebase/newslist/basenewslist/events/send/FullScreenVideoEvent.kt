package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/**
 * 视频进入全屏
 */
class FullScreenVideoEvent
