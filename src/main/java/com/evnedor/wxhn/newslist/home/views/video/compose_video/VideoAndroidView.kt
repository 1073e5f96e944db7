/*
 * Hosts the video player for one list item inside a classic Android view that Compose embeds.
 * Construction inflates a layout and keeps its player container. play() then records read history,
 * hands the view model's video package and that container to the shared VideoPlayer instance, and
 * installs a fresh state listener on that instance. The listener reports watch statistics through
 * Monitor and posts a finish event on RxBus. It keeps its timing in startTime and finished, which
 * are fields of this view.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent
import cn.com.elrotor.mobile.common.services.IHistoryService
import cn.com.elrotor.mobile.videoplayer.SimpleVideoPlayStateListener
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

@SuppressLint("ViewConstructor")
class VideoAndroidView constructor(context: Context, var viewModel: VideoViewModel?) : FrameLayout(context) {
    val playerContainer: FrameLayout
    val historyService: IHistoryService?

    init {
        // Null when no IHistoryService implementation loads, in which case play() records no
        // history.
        historyService = VocServiceLoader.load(IHistoryService::class.java)
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // the single child that playerContainer is looked up in.
        val view =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.video_android_view, this, false
            )

        playerContainer = view!!.findViewById(R.id.player_container)
        addView(view)
    }

    /**
     * Does nothing when the view model or its videoPackage is null; otherwise each call starts
     * playback into playerContainer, resets startTime and sets a new listener on the shared
     * player.
     */
    fun play() {
        val viewModel = viewModel ?: return
        viewModel.videoPackage?.apply {
            // History is written only when there is a non-empty news list string to store
            // alongside the news id.
            if (!TextUtils.isEmpty(viewModel.newsListString)) {
                historyService?.addHistory(viewModel.router.newsId, viewModel.newsListString)
            }
            VideoPlayer.obtainInstance.apply {
                play(this@VideoAndroidView.context, viewModel.videoPackage, playerContainer, viewModel.isLiveVideo())
            }
            // Not started yet; the previous listener has already reported its stop inside play.
            startTime = 0L
            VideoPlayer.obtainInstance.setStateListener(object : SimpleVideoPlayStateListener() {
                override fun onPlayStopped() {// 播放停止
                    // Reports only when onPlayStarted has set startTime and onPlayFinished has not
                    // already sent its own video_view event for this view.
                    if (!finished && startTime != 0L) {
                        // Example: started at 10 000 ms and stopped at 75 500 ms gives playTime 65
                        // 500, so 65 whole seconds; is_finish is "1" when video.duration is 65 or
                        // less.
                        val playTime = System.currentTimeMillis() - startTime
                        Monitor.getInstance().onEvent(
                            "video_view", Monitor.buildParams(
                                Pair("news_id", this@VideoAndroidView.viewModel!!.news_id),
                                Pair("video_id", this@VideoAndroidView.viewModel!!.videoPackage.vid),
                                Pair(
                                    "is_finish",
                                    if (playTime / 1000 >= this@VideoAndroidView.viewModel!!.videoPackage.video.duration) "1" else "0"
                                ),
                                Pair("play_seconds", ((System.currentTimeMillis() - startTime) / 1000).toString()),
                            )
                        )
                    }
                }
                override fun onPlayStarted() {// 开始播放
                    startTime = System.currentTimeMillis()
                }
                override fun onPlayFinished() {
                    // Set before reporting, so a later onPlayStopped on this view sends no second
                    // video_view event.
                    finished = true
                    // This path always reports is_finish as "1", whatever the measured time.
                    RxBus.getInstance().post(VideoViewPlayFinishedEvent(this@VideoAndroidView.viewModel))
                    this@VideoAndroidView.viewModel?.run {
                        Monitor.getInstance().onEvent(
                            "video_view", Monitor.buildParams(
                                Pair("news_id", news_id),
                                Pair("video_id", videoPackage.vid),
                                Pair("is_finish", "1"),
                                Pair("play_seconds", ((System.currentTimeMillis() - startTime) / 1000).toString()),
                            )
                        )
                    }
                }
            })
        }
    }

    /**
     * These fields live on the view, not the listener; finished carries over between play calls,
     * startTime is reset by each one.
     */
    private var finished = false
    private var startTime = 0L
}
