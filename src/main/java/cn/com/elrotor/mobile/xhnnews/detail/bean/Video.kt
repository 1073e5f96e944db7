package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * 文章自定义视频，与列表接口的视频同形，转为 json 后由 VideoPackage 解析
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
