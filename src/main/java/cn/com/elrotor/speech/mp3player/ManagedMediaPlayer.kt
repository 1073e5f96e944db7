/*
 * Wraps MediaPlayer and records a Status after each lifecycle call, so callers can check the state
 * before calling. In init it registers itself as the platform completion listener and keeps any
 * listener passed to setOnCompletionListener for itself. Completion therefore sets COMPLETED
 * first, then reaches that listener, then the MediaPlayStateListener.
 */
package cn.com.elrotor.speech.mp3player

import android.media.MediaPlayer

/**
 * A MediaPlayer that knows its state, so callers only call what that state accepts.
 */
class ManagedMediaPlayer : MediaPlayer(), MediaPlayer.OnCompletionListener {

    enum class Status {
        IDLE, INITIALIZED, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED
    }

    var status = Status.IDLE
        private set

    private var playStateListener: MediaPlayStateListener? = null
    private var completionListener: OnCompletionListener? = null

    init {
        super.setOnCompletionListener(this)
    }

    fun setPlayStateListener(listener: MediaPlayStateListener) {
        playStateListener = listener
    }

    override fun setOnCompletionListener(listener: OnCompletionListener?) {
        completionListener = listener
    }

    override fun onCompletion(mp: MediaPlayer?) {
        status = Status.COMPLETED
        completionListener?.onCompletion(mp)
        playStateListener?.stop()
    }

    override fun setDataSource(path: String?) {
        // Each status is set after the super call, so a call that throws IllegalStateException
        // leaves the status unchanged.
        super.setDataSource(path)
        status = Status.INITIALIZED
    }

    override fun setOnPreparedListener(listener: OnPreparedListener?) {
        // Wraps the given listener so that PREPARED is set before it runs; a null listener still
        // records PREPARED.
        super.setOnPreparedListener { mp ->
            status = Status.PREPARED
            listener?.onPrepared(mp)
        }
    }

    override fun start() {
        super.start()
        status = Status.STARTED
    }

    override fun pause() {
        super.pause()
        status = Status.PAUSED
    }

    override fun stop() {
        super.stop()
        status = Status.STOPPED
        // Stopping reports to the same listener as completion, but with status STOPPED instead of
        // COMPLETED.
        playStateListener?.stop()
    }

    override fun reset() {
        super.reset()
        status = Status.IDLE
    }

    override fun release() {
        super.release()
        status = Status.IDLE
    }
}
