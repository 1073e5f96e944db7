package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.utils.GsonUtils
import com.google.gson.annotations.SerializedName
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * 一条视频：当前清晰度的 video、所有清晰度 videoList、封面和标题；播放器把播放状态报给它，
 * 界面读 videoPlayState
 */
class VideoPackage : BaseVideoView.OnStateChangeListener {
    @JvmField
    var title: String? = null
    @JvmField
    var cover: String = ""
    @JvmField
    var vid: String? = null
    @JvmField
    var miniUrl: String? = null
    var liveUrl: String? = null
    @JvmField
    var video: Video = Video()
    @SerializedName(value = "videoList", alternate = ["videos"])
    @JvmField
    var videoList: ArrayList<Video> = ArrayList()

    @Transient
    val videoPlayState: MutableState<Int> = mutableStateOf(0)

    override fun onPlayStateChanged(playState: Int) {
        videoPlayState.value = playState
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    class Video {
        @JvmField
        var url: String = ""
        @JvmField
        var definition_text: String = ""
        @JvmField
        var duration: Int = 0
    }

    companion object {
        /**
         * 没有单独的 video 时用清晰度列表的第一个
         */
        @JvmStatic
        fun fromJson(json: String?): VideoPackage {
            val videoPackage = GsonUtils.fromJson<VideoPackage>(json, VideoPackage::class.java) ?: VideoPackage()
            if (videoPackage.video.url.isEmpty() && videoPackage.videoList.isNotEmpty()) {
                videoPackage.video = videoPackage.videoList[0]
            }
            return videoPackage
        }

        @JvmStatic
        fun parse(json: String?): VideoPackage = fromJson(json)
    }
}
