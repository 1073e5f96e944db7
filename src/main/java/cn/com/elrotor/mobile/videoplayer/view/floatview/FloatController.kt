/*
 * Controls the floating window player. Each click goes either through the shared
 * VideoPlayer.obtainInstance or through the library's control wrapper, and the play button's
 * selected state follows the player state.
 */
package cn.com.elrotor.mobile.videoplayer.view.floatview

import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.video.R
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * 小窗的控制：点画面回到文章，关闭按钮关掉小窗并停止播放，中间按钮暂停/继续
 */
class FloatController(context: Context) : BaseVideoController(context) {
    private lateinit var playButton: ImageView

    override fun getLayoutId(): Int = R.layout.video_float_controller

    /**
     * super.initView runs first because the base class inflates the getLayoutId layout there,
     * before the views below are looked up.
     */
    override fun initView() {
        super.initView()
        playButton = findViewById(R.id.float_play)
        playButton.setOnClickListener { mControlWrapper.togglePlay() }
        findViewById<View>(R.id.float_close).setOnClickListener {
            VideoPlayer.obtainInstance.hideFloating()
            VideoPlayer.obtainInstance.release()
        }
        setOnClickListener { VideoPlayer.obtainInstance.openNewsDetail() }
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // STATE_BUFFERED counts the same as STATE_PLAYING, so the button keeps its selected look
        // while buffered playback goes on.
        playButton.isSelected = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED
    }
}
