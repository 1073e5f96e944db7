/*
 * Robolectric tests of the video card in the "hunan" channel list, composed in a FragmentActivity
 * against a StubServer. The server and the API base URL are set once, when the companion object
 * loads. After each test the process-wide VideoPlayer is released and play on mobile networks is
 * allowed again. showVideoCard writes the auto-play preference, composes the list and waits until
 * the card "航拍洞庭湖候鸟" can be scrolled to. playVideoCard then turns auto-play off and starts the
 * card by tapping its duration label.
 */
package com.evnedor.wxhn.newslist.home.views.video

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.evnedor.wxhn.newslist.home.XhnNewsCategoryComposable
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import server.StubServer
import xyz.doikki.videoplayer.player.VideoViewManager
import java.net.URL

/**
 * The video card of a channel list (hunan holds one): it plays in place, likes and opens its comments.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCardTest {

    companion object {
        // one server for the class: the app keeps its API services
        private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    // the list's comments open over a FragmentActivity, as over the main page
    @get:Rule
    val rule = createAndroidComposeRule<FragmentActivity>()

    /**
     * This is the same player instance in every test, which is why stop() releases it.
     */
    private val player = VideoPlayer.obtainInstance

    init {
        // Robolectric's MediaPlayer does not decode: every source is a 30 s video it "plays"
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
    }

    @After
    fun stop() {
        player.release()
        // VideoViewManager is a JVM singleton: the next tests play on the default (mobile allowed)
        VideoViewManager.instance().setPlayOnMobileNetwork(true)
    }

    /**
     * Each poll runs the main looper's pending tasks and advances one frame before checking, for
     * up to 30 s.
     */
    private fun waitUntil(done: () -> Boolean) = rule.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
        done()
    }

    // autoPlayStyle: "0" always plays by itself, "2" never
    private fun showVideoCard(autoPlayStyle: String) {
        // Written before composing, so the card reads it on its first composition.
        SharedPreferencesTools.setAutoPlayStyle(autoPlayStyle)
        rule.setContent {
            XhnNewsCategoryComposable(NewsListParams().apply { classId = "hunan"; title = "湖南"; classType = "news" },
                mutableStateOf(ComposableStatus.ON_RESUMED))
        }
        // The scroll throws until the list has loaded the card, so each failure is simply another
        // poll.
        waitUntil { runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText("航拍洞庭湖候鸟")) }.isSuccess }
    }

    private fun playVideoCard() {
        showVideoCard("2")
        // "00:30" is the cover's duration label, 30 000 ms from the media info; tapping it starts
        // playback.
        rule.onNodeWithText("00:30").performClick()
        waitUntil { player.isPlaying }
    }

    @Test
    fun e1_mostVisibleVideoCardAutoplaysOnceTheListSettles() {
        showVideoCard("0")
        // Nothing is tapped: with style "0" the card must start playing by itself.
        waitUntil { player.isPlaying }
    }

    @Test
    fun e1_videoCardPlaysInPlaceThroughTheSharedPlayer() {
        playVideoCard()
        // the cover and its play button give way to the player
        waitUntil { runCatching { rule.onNodeWithText("00:30").assertDoesNotExist() }.isSuccess }
    }

    @Test
    fun e4_cardLikesOnTheServerAndItsCommentsPauseThePlayer() {
        playVideoCard()
        rule.onNodeWithContentDescription("点赞").performClick()
        // The like is shown right away by its content description changing to "已赞".
        rule.onNodeWithContentDescription("已赞").assertExists()
        // Polls the server's detail for tid 1003 through a plain URL read until it reports one
        // like, so the test checks the server's count rather than the card.
        waitUntil { URL(server.baseUrl() + "api/news/detail?tid=1003").readText().contains("\"supportNumber\":1") }

        // "0" is the card's comment count; tapping it opens the comment dialog.
        rule.onNodeWithText("0").performClick()
        // The dialog is tagged with the news id 1003.
        waitUntil { rule.activity.supportFragmentManager.findFragmentByTag("CommentListDialog-1003") != null }
        // Opening comments must pause the shared player.
        assertFalse(player.isPlaying)
    }

    @Test
    fun e1_onAMobileNetworkTheCardAsksFirstAndItsContinueButtonPlays() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // Makes the active network a connected LTE mobile network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED))
        // Turns off play on mobile networks; stop() turns it back on.
        VideoViewManager.instance().setPlayOnMobileNetwork(false)
        showVideoCard("2")
        rule.onNodeWithText("00:30").performClick()
        waitUntil { runCatching { rule.onNodeWithText("继续播放").assertExists() }.isSuccess }
        // The prompt replaces playback: nothing plays until it is answered.
        assertFalse(player.isPlaying)

        rule.onNodeWithText("继续播放").performClick()
        waitUntil { player.isPlaying }
    }
}
