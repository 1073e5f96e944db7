/*
 * Hosts the fragment class given by WenZhengFragmentService in a plain FragmentActivity, and
 * checks that the services banner ViewPager advances on its own and opens a web page for the shown
 * ad. After waiting for the adapter, the test moves the main looper's clock in 3-second steps. The
 * first step turns page 0 into page 1, and a step after the click wraps the pager back to 0.
 */
package cn.com.elrotor.mobile.zhengwu

import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ServicesBannerAdapterTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    @Test
    fun l8_theServicesBannerTurnsByItselfAndOpensTheShownAd() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // newInstance() needs a public no-argument constructor on the class the service returns.
        val page = VocServiceLoader.load(WenZhengFragmentService::class.java).getFragmentClass().newInstance() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val banner = activity.findViewById<ViewPager>(R.id.services_banner)
        val end = System.currentTimeMillis() + 10_000
        while (banner.adapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(0, banner.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, banner.currentItem)

        // The page with the expected title is found among the pager's attached children; clicking
        // it starts WebPageActivity with the server's static service page as url.
        banner.children.first { it.findViewById<TextView>(R.id.service_banner_title).text == "便民缴费" }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, started.component!!.className)
        assertEquals("${server.baseUrl()}static/service.html", started.getStringExtra("url"))
        // 最后一页之后回到第一页
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, banner.currentItem)
    }
}
