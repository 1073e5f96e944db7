/*
 * Plays audio from an AiBroadcastViewModel's URL through one lazily created ManagedMediaPlayer,
 * shared app-wide through obtain(). playBroadcast resets the player and prepares the URL
 * asynchronously, and onPrepared then starts playback. pause, resume and stop check getStatus
 * first. An error shows a toast, releases the player and notifies the state listener, so the next
 * playBroadcast builds a fresh player.
 */
package cn.com.elrotor.speech.mp3player

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.PowerManager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel
import java.io.IOException

class Mp3Player : MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener {
    private val tag = "Mp3Player"
    var player: ManagedMediaPlayer? = null
    var stateListener: MediaPlayStateListener? = null

    fun getMediaPlayer(): MediaPlayer? = player

    /**
     * With no player this reports STOPPED, so pause, resume and stop do nothing after release().
     */
    fun getStatus(): ManagedMediaPlayer.Status = player?.status ?: ManagedMediaPlayer.Status.STOPPED

    private fun createPlayer() {
        player = ManagedMediaPlayer().apply {
            setWakeMode(ComposeBaseApplication.context, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnCompletionListener(this@Mp3Player)
            setOnPreparedListener(this@Mp3Player)
            setOnErrorListener(this@Mp3Player)
            // The listener is handed over only here, so calling setPlayStateListener later does
            // not reach a player that already exists.
            this@Mp3Player.stateListener?.let { setPlayStateListener(it) }
        }
    }

    fun pause() {
        if (getStatus() == ManagedMediaPlayer.Status.STARTED) {
            player?.pause()
        }
    }

    fun playBroadcast(audioSpeechModel: AiBroadcastViewModel?) {
        audioSpeechModel ?: return
        if (player == null) {
            createPlayer()
        }
        // reset returns a reused player to the idle state so setDataSource can be called again.
        player!!.reset()
        prepareSource(audioSpeechModel.audioUrl)
    }

    fun prepareSource(dataSource: String?) {
        try {
            player?.run {
                setDataSource(dataSource)
                // Preparation is asynchronous, so playback begins in onPrepared rather than here.
                prepareAsync()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Handler().post {
                showUnplayableError()
            }
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    fun resume() {
        if (getStatus() == ManagedMediaPlayer.Status.PAUSED) {
            start()
        }
    }

    fun setPlayStateListener(playStateListener: MediaPlayStateListener) {
        stateListener = playStateListener
    }

    override fun onCompletion(mp: MediaPlayer?) {
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Handler().post {
            showResourceError()
        }
        release()
        stateListener?.stop()
        // Returning false makes MediaPlayer also call onCompletion, which does nothing here.
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        start()
    }

    fun start() {
        player?.start()
    }

    fun stop() {
        // stop is issued only from these three states, so an idle or never-prepared player is left
        // untouched.
        if (getStatus() === ManagedMediaPlayer.Status.STARTED || getStatus() === ManagedMediaPlayer.Status.PAUSED || getStatus() === ManagedMediaPlayer.Status.COMPLETED) {
            player?.stop()
        }
    }

    companion object {
        var instance: Mp3Player? = null

        fun obtain(): Mp3Player {
            synchronized(Mp3Player::class.java) {
                if (instance == null) {
                    instance = Mp3Player()
                }
            }
            return instance!!
        }

        private fun showResourceError() {
            MyToast.show("资源错误,请稍后重试")
        }

        private fun showUnplayableError() {
            MyToast.show("该资源无法播放")
        }

    }
}
