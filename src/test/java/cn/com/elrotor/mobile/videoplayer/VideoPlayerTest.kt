/*
 * Robolectric end-to-end tests of the video player inside the media tab's video list, served by a
 * local StubServer whose base url the network api uses. Each test hosts a VideoFragment in a plain
 * FragmentActivity, waits for its list, and taps the first item so the player plays in place. It
 * then drives the control bar or checks the proxy cache. The player comes from
 * VideoPlayer.obtainInstance rather than being made per test, so @After hides any floating window,
 * destroys the host and stops the server.
 */
package cn.com.elrotor.mobile.videoplayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager
import cn.com.elrotor.mobile.videoplayer.view.VodControlView
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import server.StubServer
import xyz.doikki.videoplayer.player.VideoView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    /**
     * The base url is switched to this server as each test instance is built, before the fragment
     * makes any request.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    private val host: ActivityController<FragmentActivity> = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val player = VideoPlayer.obtainInstance

    init {
        // Robolectric's MediaPlayer does not decode: every source is a 30 s video it "plays"
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
    }

    @After
    fun stop() {
        player.hideFloating()
        host.destroy()
        server.stop()
    }

    /**
     * Polls for up to 10 s in 100 ms looper steps, with short real sleeps so background threads
     * can post back. It returns without error on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The media tab's video list; its first video is tapped and plays where it sits. */
    private fun playFirstVideo(): ViewGroup {
        val fragment = VideoFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.videos.isNotEmpty() }
        // The RecyclerView is measured and laid out by hand at 1080x4000 so the first item gets a
        // view holder to find.
        fragment.recyclerView.measure(0, 0); fragment.recyclerView.layout(0, 0, 1080, 4000)
        // The first child of the item view is the container that takes the tap and the player.
        val container = (fragment.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0) as ViewGroup
        container.performClick()
        waitFor { player.isPlaying }
        return container
    }

    /**
     * Depth-first search that returns the first view of the given type. firstNotNullOf throws if
     * there is none.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): T =
        (0 until childCount).map { getChildAt(it) }.firstNotNullOf { if (type.isInstance(it)) type.cast(it) else (it as? ViewGroup)?.find(type) }

    @Test
    fun e2_controlBarMutesSwitchesSpeedAndDefinitionAndGoesFullScreen() {
        val container = playFirstVideo()
        // Playback in place means the VideoView becomes the first child of the tapped container.
        assertTrue(container.getChildAt(0) is VideoView)
        val controls = container.find(VodControlView::class.java)

        // Playback started from the list is expected to begin muted.
        assertTrue(player.mute)
        controls.muteButton.performClick()
        assertFalse(player.mute)

        // Popup options are reached by position inside the popup's first child. Index 1 is
        // expected to be 1.5X for speed and 高清 for definition.
        controls.speedPopup.show()
        ((controls.speedPopup.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).performClick()
        assertEquals("1.5X", controls.speedView.text.toString())

        controls.definitionPopup.show()
        ((controls.definitionPopup.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).performClick()
        assertEquals("高清", controls.definitionView.text.toString())

        controls.fullscreenButton.performClick()
        assertTrue(player.isFullScreen)
        // handleBackPressed returns true when it consumes the back press by leaving full screen.
        assertTrue(player.handleBackPressed())
        assertFalse(player.isFullScreen)
    }

    @Test
    fun e8_videoServiceSetsUpTheCacheAndAPlayedVideoIsCached() {
        playFirstVideo()
        val url = server.baseUrl() + "static/video/sample.mp4"
        // Caching runs behind playback, so the proxy url turning into a file: url is polled for
        // before it is asserted.
        waitFor { ProxyVideoCacheManager.getProxyUrl(url).startsWith("file:") }
        assertTrue(ProxyVideoCacheManager.getProxyUrl(url).startsWith("file:"))
    }
}
