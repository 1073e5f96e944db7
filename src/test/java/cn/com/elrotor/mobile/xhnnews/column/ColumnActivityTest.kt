/*
 * Opens the "湖南" channel through `SPIInstance.newsService` and checks that the started intent
 * targets ColumnActivity. It launches that activity with the intent and waits until the channel's
 * first news title is composed.
 */
package cn.com.elrotor.mobile.xhnnews.column

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class ColumnActivityTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    @Test
    fun openChannelShowsTheChannelsNewsList() {
        // the channel's video card would play by itself; Robolectric's MediaPlayer cannot
        SharedPreferencesTools.setAutoPlayStyle("2")
        SPIInstance.newsService.openChannel("湖南", "hunan")
        // openChannel starts the activity from the application context, so the intent is recorded
        // on the application's shadow.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(ColumnActivity::class.java.name, intent.component!!.className)
        // `use` closes the scenario when the block ends, even if waitUntil throws after its 10 s
        // limit.
        ActivityScenario.launch<ColumnActivity>(intent).use {
            rule.waitUntil(10_000) {
                // Each poll runs looper tasks, where network results are posted, and advances the
                // Compose clock one frame so they are recomposed before the nodes are checked.
                shadowOf(Looper.getMainLooper()).idle()
                rule.mainClock.advanceTimeByFrame()
                rule.onAllNodesWithText("湖南新闻一").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
