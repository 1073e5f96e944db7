/*
 * Looks up the question-list fragment class through VocServiceLoader and WenZhengFragmentService,
 * adds it to a plain FragmentActivity, and waits until the ListView has an adapter and a Compose
 * node shows the department name. It then checks the second list entry, and that tapping it starts
 * WenZhengDetailActivity with that item's id.
 */
package cn.com.elrotor.mobile.zhengwu

import android.os.Looper
import android.widget.ListView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ZhengWuMainFragmentTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    /**
     * The empty rule launches nothing itself; it lets the test find Compose nodes inside the
     * fragment and step the Compose clock.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    @Test
    fun l1_tabPageListsItemsAndDepartmentsAndOpensAnItem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = VocServiceLoader.load(WenZhengFragmentService::class.java).getFragmentClass().newInstance() as Fragment
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val items = activity.findViewById<ListView>(R.id.wenzheng_list)
        // Each check runs queued main-looper work and advances one Compose frame, so the list
        // request and the Compose content both progress; waitUntil fails after 10 seconds.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.mainClock.advanceTimeByFrame()
            items.adapter != null && rule.onAllNodesWithText("湖南省教育厅").fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals("公交站台缺少遮雨棚", items.adapter.getItem(1))
        // Position 1 is the entry checked just above, whose detail id is expected to be "wz2".
        items.performItemClick(null, 1, 1)
        // Robolectric records started intents instead of launching them, so the next started one
        // is the tap's result.
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(WenZhengDetailActivity::class.java.name, started.component!!.className)
        assertEquals("wz2", started.getStringExtra("id"))
    }
}
