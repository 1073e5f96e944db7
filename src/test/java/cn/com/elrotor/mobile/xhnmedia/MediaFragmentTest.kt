/*
 * Robolectric test that adds the fragment returned by `SPIInstance.shiTingService` to a bare
 * FragmentActivity, with network calls pointed at a local StubServer. It checks the three tab
 * labels. It then clicks the second tab and checks that the pager moved to index 1 and shows a
 * resumed WitnessHomeFragment whose view is attached.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnmedia.main.MediaFragment
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeFragment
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
class MediaFragmentTest {

    /**
     * The base URL is assigned while the field initializes, before any fragment is built, so
     * requests made during setup already reach this server.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    @Test
    fun f1_shiTingTabShowsSubTabsAndSwitchesPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val media = SPIInstance.shiTingService.getShiTingFragment() as MediaFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, media).commitNow()
        // Runs 500 ms of virtual main-looper time so work posted after commitNow finishes before
        // the tab layout is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val tabs = media.dslTabLayout!!
        assertEquals(listOf("直播", "目击者", "视频"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })

        tabs.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val pager = media.getBinding().mViewPager
        assertEquals(1, pager.currentItem)
        val page = media.pagerAdapter!!.getFragment(pager, 1)
        // A parent of `page.view` that is not null shows the page's view is attached to the
        // hierarchy, not just created.
        assertTrue(page is WitnessHomeFragment && page.isResumed && page.view!!.parent != null)
    }
}
