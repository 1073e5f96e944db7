/*
 * Compose tests for the AI broadcast screen as opened from the home card. openFromCard renders
 * AiBroadcastComposableV1 with one morning, one news and one evening item in a plain
 * ComponentActivity. It can select a tab, clicks "查看全部", and launches AiBroadcastActivity with the
 * captured intent. Tests register fake audio for the stub's URLs, tap entries, and check the
 * shared audio player's id, index and state. Auto-advance of the Compose clock is off, so settle
 * and waitFor move time by hand.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.services.SPIInstance
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastComposableModel
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastComposableV1
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class AiBroadcastActivityTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() {
        // The player service is reached through SPIInstance, not owned by an activity, so it is
        // released here; `?.` skips the call when it was never created.
        SPIInstance.audioPlayerService?.release()
        server.stop()
    }

    /**
     * Robolectric's MediaPlayer needs media info for each data source; each id gets a 60 000 ms
     * duration and a 10 ms preparation delay under static/audio/<id>.mp3 on the stub.
     */
    private fun audio(vararg ids: String) = ids.forEach {
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("${server.baseUrl()}static/audio/$it.mp3"), ShadowMediaPlayer.MediaInfo(60_000, 10)
        )
    }

    // 播放动画、卡片自动翻页一直在动：时钟手动推进；后台线程写的状态要通知出去才会重组
    private fun settle(ms: Long = 100) {
        // Order matters: snapshot writes from background threads are published first, then looper
        // tasks run, then the Compose clock moves by `ms`.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeBy(ms)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
        // Unlike the other files' waitFor, a timeout fails right here.
        assertTrue(done())
    }

    /**
     * Counts nodes whose text matches exactly, since onAllNodesWithText defaults to substring
     * false.
     */
    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    // 首页的AI播报卡片：点某个标签页的“查看全部”，打开它的播报页
    private fun openFromCard(tab: String?, page: String): Intent {
        val card = AiBroadcastComposableModel().apply {
            primaryItems.add(AiBroadcastItem().apply { title = "早安湖南 12月16日" })
            newsItems.add(AiBroadcastItem().apply { title = "长沙地铁6号线东延段开通运营" })
            secondaryItems.add(AiBroadcastItem().apply { title = "晚安湖南 12月15日" })
        }
        // Turned off before the content is set, so the Compose clock moves only through settle.
        rule.mainClock.autoAdvance = false
        val home = ActivityScenario.launch(ComponentActivity::class.java)
        var started: Intent? = null
        home.onActivity { it.setContent { AiBroadcastComposableV1(card) } }
        tab?.let { rule.onNodeWithText(it).performClick() }
        // Exactly one match for the page's title and for "查看全部" means the wanted tab is the one
        // shown; settle(1000) then lets its transitions finish before the click.
        waitFor { count(page) == 1 && count("查看全部") == 1 }
        settle(1000)
        rule.onNodeWithText("查看全部").performClick()
        // The recorded intent lives on the home activity's shadow, so it is read before the
        // scenario is closed.
        home.onActivity { started = shadowOf(it).nextStartedActivity }
        home.close()
        ActivityScenario.launch<AiBroadcastActivity>(started)
        return started!!
    }

    @Test
    fun j2_morningHistoryFromTheCardPlaysAnEntryAndOneClickPauses() {
        assertEquals(AiBroadcastActivity.TYPE_MORNING, openFromCard("早安湖南", "早安湖南 12月16日").getIntExtra("type", 0))
        audio("1-20261216", "1-20261215")
        // 第一页9条铺满时加载第二页
        waitFor { count("12月16日") == 1 && count("12月07日") == 1 }
        // `shown` counts entries still labelled "播报"; tapping the second one, for 12月15日, must
        // make it the current item and drop one label, e.g. 10 labels become 9.
        val shown = count("播报")
        rule.onAllNodesWithText("播报")[1].performClick()
        val player = SPIInstance.audioPlayerService!!
        assertEquals("1-20261215", player.getCurrentId())
        settle()
        assertEquals(shown - 1, count("播报"))

        rule.onNodeWithText("暂停播报").performClick()
        assertEquals(2, player.getPlayerState())
        settle()
        // After the pause, the header button returns to its one-click morning label.
        rule.onNodeWithText("一键播报早安湖南").assertExists()
    }

    @Test
    fun j3_newspaperFromThe24hTabPlaysAPageFromItsFirstEntry() {
        // With no tab tapped, the card's default tab shows the news item, and "查看全部" must open the
        // newspaper type.
        assertEquals(AiBroadcastActivity.TYPE_NEWSPAPER, openFromCard(null, "长沙地铁6号线东延段开通运营").getIntExtra("type", 0))
        audio("np-20261216-3", "np-20261215-1")
        waitFor { count("第02版综合") == 1 }
        rule.onNodeWithText("第02版综合").performClick()
        val player = SPIInstance.audioPlayerService!!
        assertEquals("np-20261216-3", player.getCurrentId())
        // Tapping a page plays from that page's first entry; here that is id np-20261216-3 at
        // index 2 of the play list.
        assertEquals(2, player.getCurrentIndex())
        settle()
        rule.onNodeWithText("暂停播报").assertExists()
    }
}
