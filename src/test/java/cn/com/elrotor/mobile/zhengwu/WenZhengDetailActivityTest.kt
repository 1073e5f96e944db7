/*
 * Drives WenZhengDetailActivity under Robolectric against a StubServer started with port 0, whose
 * base URL is written into KotlinCoroutineBaseNetworkApi before any request is made. open()
 * launches the activity for id "wz1" and pumps the main looper through waitFor until newsId is
 * filled, and text() reads a TextView by id. The tests check the page URL loaded into the web
 * view, the comment and like counts, that a second tap leaves the like count unchanged, and that a
 * favourite set on one activity is read again by a new one.
 */
package cn.com.elrotor.mobile.zhengwu

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WenZhengDetailActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and the base
     * URL is set before any activity is built.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    /**
     * Returns once newsId is non-empty or after waitFor's 10 seconds run out, so callers must
     * still assert on what they read.
     */
    private fun open(): WenZhengDetailActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WenZhengDetailActivity::class.java).putExtra("id", "wz1")
        val activity = Robolectric.buildActivity(WenZhengDetailActivity::class.java, intent).setup().get()
        waitFor { activity.newsId.isNotEmpty() }
        return activity
    }

    /**
     * Each round runs main-looper work due within the next 100 ms of Robolectric's clock, then
     * sleeps 20 ms of real time so background network threads can post their results; on timeout
     * it returns silently and the following assertions fail instead.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun text(activity: WenZhengDetailActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun l1_l2_detailShowsThePageAndCountsAndALikeRaisesItOnce() {
        val activity = open()
        // The detail view wraps a platform WebView, whose shadow records the last URL loaded: the
        // server's static page with the item id in the query.
        val web = shadowOf(activity.findViewById<android.view.View>(R.id.wz_web_view).let { (it as cn.com.elrotor.mobile.common.x5webview.X5WebView).view as android.webkit.WebView })
        assertEquals("${server.baseUrl()}static/wenzheng.html?id=wz1", web.lastLoadedUrl)
        assertEquals("3", text(activity, R.id.tv_comment_sum))
        assertEquals("12", text(activity, R.id.tv_zan_sum))
        // Tapping the count view likes the item, taking the count from 12 to 13.
        activity.findViewById<android.view.View>(R.id.tv_zan_sum).performClick()
        waitFor { text(activity, R.id.tv_zan_sum) == "13" }
        assertEquals("13", text(activity, R.id.tv_zan_sum))
        // Three seconds of looper time separate this tap from the tap on ll_zan below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.findViewById<android.view.View>(R.id.ll_zan).performClick()
        // A fixed number of rounds instead of waitFor, because the expected outcome is that
        // nothing changes.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        assertEquals("13", text(activity, R.id.tv_zan_sum))
        // A newly opened activity loads the count again from the server, so 13 here means the
        // server kept a single like.
        assertEquals("13", text(open(), R.id.tv_zan_sum))
    }

    @Test
    fun l3_favouriteIsReadAgainOnceTheItemIsKnown() {
        val activity = open()
        // After the favourite click and one idle pass, the status LiveData must read true, and a
        // new activity for the same id must also read true once the item is known.
        activity.onShoucangClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getShoucangStatusLiveData().value!!)
        assertTrue(open().getShoucangStatusLiveData().value!!)
    }
}
