package cn.com.elrotor.speech.mp3player

/**
 * Told when playback has stopped: it finished, was stopped or failed.
 */
interface MediaPlayStateListener {
    fun stop()
}
