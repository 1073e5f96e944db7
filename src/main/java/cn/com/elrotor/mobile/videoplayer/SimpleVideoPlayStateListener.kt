/*
 * Collapses the player's state callbacks into three hooks: idle maps to onPlayStopped, playing to
 * onPlayStarted, and completion to onPlayFinished. Preparing, prepared and pause do nothing.
 */
package cn.com.elrotor.mobile.videoplayer

import cn.com.elrotor.mobile.common.services.video.VideoPlayStateListener

/**
 * 只关心开始、停止、播完时继承它：播放器的状态回调转成这三个
 */
open class SimpleVideoPlayStateListener : VideoPlayStateListener {
    open fun onPlayStarted() {}

    open fun onPlayStopped() {}

    open fun onPlayFinished() {}

    override fun onIdle() = onPlayStopped()

    override fun onPreparing() {}

    override fun onPrepared() {}

    override fun onPlaying() = onPlayStarted()

    override fun pause() {}

    override fun onCompletion() = onPlayFinished()
}
