/*
 * Keeps a playlist of AiBroadcastViewModel items and an index into it, and drives Mp3Player
 * through play, pause, resume, skip and stop. Every state change goes through changeState, which
 * updates the Compose state and posts AudioPlayStateEvent. The service is the player's
 * MediaPlayStateListener. When the player reports a stop, stop() either moves on to the next clip
 * or ends playback. Ending playback posts AudioCloseEvent.
 */
package cn.com.elrotor.speech

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.AudioCloseEvent
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayStateEvent
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.services.IAudioPlayerService
import cn.com.elrotor.speech.mp3player.ManagedMediaPlayer
import cn.com.elrotor.speech.mp3player.MediaPlayStateListener
import cn.com.elrotor.speech.mp3player.Mp3Player
import com.google.auto.service.AutoService

/**
 * Plays a list of broadcast clips through Mp3Player, one after another. The player state is
 * 0 stopped, 1 playing, 2 paused; each change is posted as AudioPlayStateEvent.
 */
@AutoService(IAudioPlayerService::class)
class AudioPlayerService : IAudioPlayerService, MediaPlayStateListener {

    private val player = Mp3Player.obtain().also { it.setPlayStateListener(this) }
    // Compose state, so lists showing the current clip follow it
    private var list: List<AiBroadcastViewModel> by mutableStateOf(emptyList())
    private var index by mutableIntStateOf(-1)
    private var state by mutableIntStateOf(STATE_STOPPED)

    override val isPlayingState: MutableState<Boolean> = mutableStateOf(false)

    override fun getPlayerState(): Int = state

    override fun getCurrentIndex(): Int = index

    /**
     * Returns null when index is -1 or past the end of the list, as after release or after
     * playList with an out-of-range index.
     */
    override fun getCurrentData(): AiBroadcastViewModel? = list.getOrNull(index)

    override fun getCurrentId(): String = getCurrentData()?.id ?: ""

    /**
     * An index outside dataList is stored as given; play() then finds no clip and leaves the state
     * as it was.
     */
    override fun playList(context: Context?, dataList: List<AiBroadcastViewModel>, index: Int) {
        list = dataList
        this.index = index
        play()
    }

    override fun playData(context: Context?, data: AiBroadcastViewModel) = playList(context, listOf(data), 0)

    override fun play() {
        val data = getCurrentData() ?: return
        player.playBroadcast(data)
        changeState(STATE_PLAYING)
    }

    override fun pause() {
        // Only a playing clip can be paused and only a paused one resumed; any other call does
        // nothing and posts no event.
        if (state != STATE_PLAYING) return
        player.pause()
        changeState(STATE_PAUSED)
    }

    override fun resume() {
        if (state != STATE_PAUSED) return
        player.resume()
        changeState(STATE_PLAYING)
    }

    override fun playOrPause() {
        // From stopped, play() starts the clip at the current index again.
        when (state) {
            STATE_PLAYING -> pause()
            STATE_PAUSED -> resume()
            else -> play()
        }
    }

    override fun previous() {
        if (index > 0) {
            index--
            play()
        }
    }

    override fun next() {
        // With three clips, index 2 is the last, so 2 < 2 fails and playback ends instead of
        // advancing. The state is set to stopped before player.stop(), so a stop callback that
        // comes back into stop() returns at its first check.
        if (index < list.size - 1) {
            index++
            play()
        } else {
            changeState(STATE_STOPPED)
            player.stop()
            RxBus.getInstance().post(AudioCloseEvent())
        }
    }

    override fun stop() {
        if (state == STATE_STOPPED) return
        // 播放完一条自动播放下一条，主动停止则结束
        if (player.getStatus() == ManagedMediaPlayer.Status.COMPLETED) {
            next()
            return
        }
        changeState(STATE_STOPPED)
        player.stop()
        RxBus.getInstance().post(AudioCloseEvent())
    }

    override fun release() {
        player.release()
        list = emptyList()
        // With index -1, play() does nothing until playList is called again.
        index = -1
        changeState(STATE_STOPPED)
        RxBus.getInstance().post(AudioCloseEvent())
    }

    private fun changeState(newState: Int) {
        state = newState
        // isPlayingState is true only in STATE_PLAYING, and the event is posted even when the
        // state has not changed.
        isPlayingState.value = newState == STATE_PLAYING
        RxBus.getInstance().post(AudioPlayStateEvent(newState))
    }

    companion object {
        const val STATE_STOPPED = 0
        const val STATE_PLAYING = 1
        const val STATE_PAUSED = 2
    }
}
