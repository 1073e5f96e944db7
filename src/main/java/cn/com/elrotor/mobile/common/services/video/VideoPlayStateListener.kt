package cn.com.elrotor.mobile.common.services.video

/**
 * The player's state changes, as the video player reports them.
 */
interface VideoPlayStateListener {
    fun onIdle()

    fun onPreparing()

    fun onPrepared()

    fun onPlaying()

    fun pause()

    fun onCompletion()
}
