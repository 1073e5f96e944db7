package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.google.auto.service.AutoService
import java.util.Objects

/**
 * FileName: VideoComposable
 * Description: 视频组件
 */
@AutoService(INewsListComposableService::class)
class VideoComposable constructor(private val needHandleOnDestroy: Boolean = true) : INewsListComposableService<VideoViewModel> {
    override fun getType(): String {
        // The full class name of VideoViewModel is the type key for this composable.
        return VideoViewModel::class.java.name
    }

    /**
     * Kept in a field so getComposable returns the same lambda every time.
     */
    private val itemComposable: @Composable (VideoViewModel) -> Unit = {
        VideoItem(item = it)
    }

    override val content: @Composable (VideoViewModel) -> Unit get() {
        return itemComposable
    }

    override fun onItemDisposed(item: VideoViewModel) {
        Objects.toString(item.title)
        // The shared player is released by this item's video url rather than unconditionally.
        VideoPlayer.obtainInstance().releaseIfSameUrl(item.videoPackage.video.url)
    }

    override fun isNeedHandleOnDestroy(): Boolean {
        // Defaults to true.
        return needHandleOnDestroy
    }

    override fun getBackgroundColor(): Long {
        return Color.Unspecified.value.toLong()
    }
}
