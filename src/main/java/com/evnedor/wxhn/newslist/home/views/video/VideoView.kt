/*
 * Builds, in code, a list row for a recommended video: a title above a fixed-height frame where a
 * cover image lies over the player view. setData binds an item and its list position and shows the
 * cover. startPlay, which tapping the cover also runs, hides the cover, posts two RxBus events and
 * starts the player. stopPlay releases the player for this item's video url and shows the cover
 * again. Call setData first, because position stays -1 until then.
 */
package com.evnedor.wxhn.newslist.home.views.video

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.video.RecommendedVideoViewPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.bumptech.glide.Glide
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.video.compose_video.VideoAndroidView

/**
 * 推荐视频列表的一条：标题和封面，startPlay 在本条的播放器里播放，stopPlay 停止本条的视频
 */
@SuppressLint("ViewConstructor")
class VideoView(context: Context) : LinearLayout(context) {
    private val titleView = TextView(context)
    private val videoAndroidView = VideoAndroidView(context, null)
    private val coverView = ImageView(context)
    private var position = -1

    init {
        orientation = VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.x13)
        setPadding(padding, padding, padding, padding)
        titleView.setTextColor(0xFF333333.toInt())
        titleView.textSize = 16f
        addView(titleView)
        val playerLayout = FrameLayout(context)
        playerLayout.addView(videoAndroidView)
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The cover is added after the player, so it is drawn above it and hides it until
        // startPlay sets the cover to GONE.
        playerLayout.addView(coverView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(playerLayout, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.video_height)))
        coverView.setOnClickListener { startPlay() }
    }

    fun setData(viewModel: VideoViewModel, position: Int) {
        this.position = position
        videoAndroidView.viewModel = viewModel
        titleView.text = viewModel.title
        // Shows the cover again on every bind, so a view bound to a new item does not keep the
        // previous item's hidden cover.
        coverView.visibility = View.VISIBLE
        Glide.with(context).load(viewModel.videoPackage.cover).into(coverView)
    }

    fun startPlay() {
        coverView.visibility = View.GONE
        // 顶部播放器收起，页面记下播放的位置
        RxBus.getInstance().post(RecommendedVideoViewPlayEvent())
        RxBus.getInstance().post(VideoViewPlayEvent(position))
        videoAndroidView.play()
    }

    fun stopPlay() {
        // Passes this item's video url to the player instance from obtainInstance. With no view
        // model bound, only the cover is shown again.
        videoAndroidView.viewModel?.let { VideoPlayer.obtainInstance.releaseIfSameUrl(it.videoPackage.video.url) }
        coverView.visibility = View.VISIBLE
    }
}
