package cn.com.elrotor.mobile.xhnsearch

import android.os.Looper
import androidx.activity.ComponentActivity
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.xhnsearch.benshipin.BenHotSearchInstance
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
class HotSearchTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun h1_hotSearchListIsFetchedEachTimeTheAppComesToTheForeground() {
        val items = BenHotSearchInstance.getHotSearchItems()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        waitFor { items.size == 3 }
        assertEquals(listOf("长沙地铁6号线东延段开通", "视频｜张家界云海日出", "湖南发布冬季出行提示"), items.map { it.baseViewModel!!.router.title })
        assertEquals("v1", items[1].baseViewModel!!.router.newsId)

        activity.pause().stop()
        items.clear()
        activity.start().resume()
        waitFor { items.size == 3 }
        assertEquals(3, items.size)
    }
}
