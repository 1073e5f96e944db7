/*
 * Drives WitnessPersonalListPresenter without any UI. A fake view appends one string per callback
 * to `shown`, and waitFor pumps the main looper until the expected callbacks arrive. The first
 * load for ids "1" and "3" must give one call with four items, all with classid "3". loadMore must
 * then give four more items followed by noMore, and hasMore must end false.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.os.Looper
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalListPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WitnessPersonalListTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    /**
     * Ordered log of view callbacks; showItems records the list size, so four items become
     * "items4" and assertions compare whole sequences.
     */
    private val shown = ArrayList<String>()

    private val listView = object : WitnessPersonalListPresenter.IWitnessListView {
        override fun showLoading(firstPage: Boolean) {}
        override fun showEmptyView() { shown += "empty" }
        override fun showNoMoreData() { shown += "noMore" }
        override fun showErrorPage(message: String?) { shown += "error" }
        override fun showLoadMoreError(message: String?) { shown += "loadMoreError" }
        override fun showRefreshError(message: String?) { shown += "refreshError" }
        override fun showItems(items: List<BaseViewModel>) { shown += "items${items.size}" }
    }

    /**
     * Polls for up to 10 s of wall-clock time, advancing the main looper 100 ms of virtual time
     * and sleeping 20 ms per round so background network threads progress; on timeout it returns
     * quietly and the next assertion fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun f7_personalListPagesTheSecondaryChannelToItsEnd() {
        val presenter = WitnessPersonalListPresenter("1", "3").apply { attachView(listView) }
        presenter.loadData()
        waitFor { shown.isNotEmpty() }
        assertEquals(listOf("items4"), shown)
        assertEquals(listOf("3"), presenter.witnesses.map { it.classid }.distinct())

        presenter.loadMore()
        // Waits for a third entry so the assertion sees both callbacks of the second page, the
        // items call and then noMore.
        waitFor { shown.size > 2 }
        assertEquals(listOf("items4", "items4", "noMore"), shown)
        assertFalse(presenter.hasMore())
    }
}
