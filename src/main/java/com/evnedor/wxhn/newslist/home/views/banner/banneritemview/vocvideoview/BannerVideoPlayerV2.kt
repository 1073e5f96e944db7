/*
 * Keeps one lazily created player for the whole process behind getInstance. play releases and
 * detaches the previous VideoView, then adds a new muted, looping view that fills the given
 * container and starts it. release releases and detaches the current view and forgets it, so a
 * second call does nothing.
 */
package com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview

import android.view.ViewGroup
import xyz.doikki.videoplayer.player.VideoView

/**
 * 轮播图里的小视频：同一时间只播一个（静音循环），列表销毁时释放
 */
class BannerVideoPlayerV2 private constructor() {
    private var videoView: VideoView? = null

    fun play(container: ViewGroup, url: String) {
        release()
        videoView = VideoView(container.context).apply {
            setUrl(url)
            isMute = true
            setLooping(true)
            container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            start()
        }
    }

    fun release() {
        videoView?.let {
            it.release()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        videoView = null
    }

    companion object {
        private val player by lazy { BannerVideoPlayerV2() }

        @JvmStatic
        fun getInstance(): BannerVideoPlayerV2 = player
    }
}
