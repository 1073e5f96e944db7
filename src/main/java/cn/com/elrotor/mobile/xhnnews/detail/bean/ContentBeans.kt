package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * 正文里的图片：ref 为正文中的占位标记
 */
class IMG(val url: String, val ref: String)

/**
 * 正文里的音频：ref 为正文中的占位标记
 */
class Audio(var title: String, val url: String, val ref: String?)

/**
 * 正文里的视频：ref 为正文中的占位标记
 */
class ContentVideo(val poster: String?, val src: String?, val ref: String)
