/*
 * All fields are nullable with null defaults; videos can hold several entries, each with its own
 * url and duration.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * 新闻的视频数据，经 json 转为 VideoPackage。
 */
class Video(
    val title: String? = null,
    val cover: String? = null,
    val miniUrl: String? = null,
    val vid: String? = null,
    val videos: List<VideoItem>? = null
) {
    class VideoItem(val url: String? = null, val duration: Double? = null)
}
