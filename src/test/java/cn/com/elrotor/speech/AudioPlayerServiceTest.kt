/*
 * Exercises the audio player service from SPIInstance with clips that Robolectric's
 * ShadowMediaPlayer is told to treat as short media, so playback moves forward with looper time
 * and no real audio. One test walks play, pause, resume, the automatic move to the next clip and
 * stop, and checks that one AudioCloseEvent reaches an RxBus listener; the other checks that next
 * on the last clip stops the player. Each test ends with release().
 */
package cn.com.elrotor.speech

import android.os.Looper
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.rxbusevent.AudioCloseEvent
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.speech.mp3player.Mp3Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {

    /**
     * MediaInfo(1000, 10) gives each clip a 1000 ms duration and a 10 ms preparation delay,
     * registered under the same URL the service will set as its data source.
     */
    private fun clip(id: String) = AiBroadcastViewModel(1, id, null, "早安湖南 $id", "").apply {
        audioUrl = "${KotlinCoroutineBaseNetworkApi.baseUrl}static/$id.mp3"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), ShadowMediaPlayer.MediaInfo(1000, 10))
    }

    /**
     * Moves Robolectric's main-looper clock, which also drives ShadowMediaPlayer's timed events
     * such as preparation and completion.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun j1_playsPausesResumesAndStopsTheClipsInTurn() {
        val service = SPIInstance.audioPlayerService!!
        val closed = ArrayList<AudioCloseEvent>()
        val listener = object {
            @Subscribe
            fun onClose(event: AudioCloseEvent) {
                closed.add(event)
            }
        }
        RxBus.getInstance().register(listener)
        service.playList(null, listOf(clip("a"), clip("b")), 0)
        // 100 ms is more than the 10 ms preparation delay, so clip a has started.
        advance(100)
        assertEquals(1, service.getPlayerState())
        assertEquals("a", service.getCurrentId())

        service.playOrPause()
        assertEquals(2, service.getPlayerState())
        assertFalse(service.isPlayingState.value)
        service.playOrPause()
        assertTrue(service.isPlayingState.value)

        // 1500 ms passes the 1000 ms end of clip a, so the service must have moved on to b by
        // itself.
        advance(1500)
        assertEquals("b", service.getCurrentId())
        assertEquals(1, service.getPlayerState())

        service.stop()
        assertEquals(0, service.getPlayerState())
        // stop must post exactly one AudioCloseEvent to the listener registered above.
        assertEquals(1, closed.size)
        RxBus.getInstance().unregister(listener)
        service.release()
    }

    @Test
    fun j1_nextOnTheLastClipStopsThePlayer() {
        val service = SPIInstance.audioPlayerService!!
        service.playList(null, listOf(clip("a"), clip("b")), 1)
        advance(100)
        // The MediaPlayer from Mp3Player.obtain() is read to check that next also halted playback
        // underneath the service.
        val mediaPlayer = Mp3Player.obtain().getMediaPlayer()!!
        assertTrue(mediaPlayer.isPlaying)
        // Started at index 1, the last clip, next has no clip to move to and must stop.
        service.next()
        assertEquals(0, service.getPlayerState())
        assertFalse(mediaPlayer.isPlaying)
        service.release()
    }
}
