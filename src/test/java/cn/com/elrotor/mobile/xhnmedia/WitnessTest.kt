/*
 * Robolectric tests for the witness video screens: the home with channel tabs and ordering, grid
 * paging and dislike refresh, a web channel, the detail page, the personal home, the author panel
 * and liking. Each test instance starts a StubServer and points the network base URL at it.
 * openHome waits until the list fragment for class id "1" has items. openSecondVideo taps the
 * second grid cell and launches the detail from the recorded intent. Teardown destroys any detail,
 * stops the server and restores the global isXhnRmt flag that f5 clears.
 */
package cn.com.elrotor.mobile.xhnmedia

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.detail.detailpersonalfragment.WitnessDetailPersonalFragment
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomeActivity
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomeFragment
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeActivity
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessListFragment
import cn.com.elrotor.mobile.xhnmedia.witness.home.MediaWebPageFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import server.StubServer
import xyz.doikki.videoplayer.player.VideoView
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WitnessTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    /**
     * Set only by openSecondVideo so teardown can destroy the detail activity; stays null in tests
     * that never open one.
     */
    private var detailController: ActivityController<WitnessDetailActivity>? = null

    /**
     * Runs in each test instance's constructor, so the provider is in place before any activity
     * creates a player.
     */
    init {
        // Robolectric's MediaPlayer does not decode: every source is a 30 s video it "plays"
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
    }

    @After
    fun stop() {
        detailController?.destroy()
        server.stop()
        // isXhnRmt lives on ComposeBaseApplication and outlives this test instance, so f5's change
        // would otherwise leak into later tests.
        ComposeBaseApplication.isXhnRmt = true
    }

    /**
     * Same polling as elsewhere: 100 ms of virtual looper time plus a 20 ms sleep per round, at
     * most 10 s, with no assertion on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Elvis binds tighter than `>`, so a list fragment not created yet counts as 0 items and the
     * wait goes on.
     */
    private fun openHome(): WitnessHomeActivity =
        Robolectric.buildActivity(WitnessHomeActivity::class.java).setup().get().also { home ->
            waitFor { firstList(home)?.mWitnessHomeRecyclerViewAdapter?.itemCount ?: 0 > 0 }
        }

    /**
     * Null until the home's pager has created the child list whose presenter reports class id "1".
     */
    private fun firstList(home: WitnessHomeActivity): WitnessListFragment? =
        home.homeFragment.childFragmentManager.fragments.filterIsInstance<WitnessListFragment>().firstOrNull { it.presenter.getClassId() == "1" }

    /**
     * Takes element 0 of the presenter's video list as a Witness; it throws on an empty list, so
     * call it only after openHome has waited for items.
     */
    private fun firstTitle(list: WitnessListFragment) = list.presenter.getVideoList().let { (it as ArrayList<*>)[0] }
        .let { (it as cn.com.elrotor.mobile.common.beans.Witness).title }

    @Test
    fun f2_witnessHomeShowsChannelTabsAndTogglesOrder() {
        val home = openHome()
        assertEquals(4, home.homeFragment.binding.tabLayoutContainer.tabLayout.childCount)
        assertEquals("校园运动会开幕", firstTitle(firstList(home)!!))
        // 列表在顶部时投稿按钮展开，滑下去后收起
        val submit = home.homeFragment.binding.submitStateView
        assertEquals("拍目击", submit.text.toString())
        firstList(home)!!.mBinding.recyclerView.smoothScrollToPosition(4)
        waitFor { submit.text.toString() == "拍" }
        assertEquals("拍", submit.text.toString())

        // The title text switches to "最热" at once, but the list reloads asynchronously, so the
        // test waits for the first title to change.
        home.homeFragment.binding.orderId.performClick()
        assertEquals("最热", home.homeFragment.binding.titleText.text.toString())
        waitFor { firstTitle(firstList(home)!!) == "橘子洲头烟花秀" }
        assertEquals("橘子洲头烟花秀", firstTitle(firstList(home)!!))
    }

    @Test
    fun f3_witnessGridEndsWithNoMoreDataAndRefreshesOnDislike() {
        val list = firstList(openHome())!!
        assertEquals(5, list.mWitnessHomeRecyclerViewAdapter.itemCount)
        // The first page holds five items; the next page is expected to end in the "没有更多了" toast.
        list.presenter.loadMore()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())

        // Posting a DislikeEvent on RxBus must reload the list: getRTime turning positive marks
        // the reload, and a count still at 5 shows the items were replaced rather than appended.
        RxBus.getInstance().post(DislikeEvent(Any()))
        waitFor { list.presenter.getRTime() > 0 && list.mWitnessHomeRecyclerViewAdapter.itemCount == 5 }
        assertEquals(5, list.mWitnessHomeRecyclerViewAdapter.itemCount)
    }

    @Test
    fun f5_webChannelShowsItsPage() {
        // web channels are pages only in the cloud client; the Rmt client lists every channel natively
        ComposeBaseApplication.isXhnRmt = false
        val home = openHome()
        // Moving to index 3 makes the pager create the fourth channel; with isXhnRmt false that
        // page is a MediaWebPageFragment, and single() fails if there are none or several.
        home.homeFragment.binding.viewPager.currentItem = 3
        val page = home.homeFragment.childFragmentManager.fragments.filterIsInstance<MediaWebPageFragment>().single()
        // The page's URL must be the stub's static/news.html, and its WebView must have loaded
        // that same URL.
        assertEquals(server.baseUrl() + "static/news.html", page.url)
        assertEquals(page.url, page.webView.url)
    }

    private fun openSecondVideo(): WitnessDetailActivity {
        val home = openHome()
        val recycler = firstList(home)!!.mBinding.recyclerView
        // A fixed 1080×4000 layout pass makes the RecyclerView bind its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 4000)
        (recycler.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // Robolectric records the click's startActivity instead of launching it, so the intent is
        // read back and the detail is built from it.
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(WitnessDetailActivity::class.java.name, intent.component!!.className)
        detailController = Robolectric.buildActivity(WitnessDetailActivity::class.java, intent).setup()
        // The detail's current index must reach 1, matching the tapped adapter position 1.
        return detailController!!.get().also { d -> waitFor { d.current == 1 } }
    }

    @Test
    fun f4_tappingAVideoOpensItsDetailAndPlaysIt() {
        val detail = openSecondVideo()
        assertEquals("橘子洲民", detail.authorView.text.toString())
        // Detail pages are tagged with their position, so tag 1 is the tapped video's page, and
        // its first child must be the player.
        val page = detail.pager.findViewWithTag<ViewGroup>(1)
        assertTrue(page.getChildAt(0) is VideoView)
    }

    @Test
    fun f7_personalHomeListsTheUsersVideosAndRefreshReplacesThem() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WitnessPersonalHomeActivity::class.java)
            .putExtra("uid", "u2").putExtra("title", "橘子洲民")
        val home = Robolectric.buildActivity(WitnessPersonalHomeActivity::class.java, intent).setup().get()
        val page = home.supportFragmentManager.fragments.filterIsInstance<WitnessPersonalHomeFragment>().single()
        waitFor { page.adapter.itemCount > 0 }
        assertEquals(4, page.adapter.itemCount)
        // A refresh must replace the four items, not append to them, so the count is checked again
        // once loading ends.
        page.presenter.refresh()
        waitFor { !page.presenter.loading }
        assertEquals(4, page.adapter.itemCount)
        // The sort toggle updates its label synchronously, so no wait is needed.
        page.sortView.performClick()
        assertEquals("最热", page.sortView.text.toString())
    }

    @Test
    fun f8_authorPanelOpensInTheDetailAndItsTopLeftButtonClosesIt() {
        val detail = openSecondVideo()
        detail.authorView.performClick()
        val panel = detail.supportFragmentManager.findFragmentById(R.id.witness_personal_panel) as WitnessDetailPersonalFragment
        waitFor { panel.adapter.itemCount > 0 }
        assertEquals(4, panel.adapter.itemCount)
        panel.requireView().findViewById<android.view.View>(R.id.common_left).performClick()
        // After the panel's common_left button is clicked, no fragment is left in the
        // witness_personal_panel container.
        assertEquals(null, detail.supportFragmentManager.findFragmentById(R.id.witness_personal_panel))
    }

    /**
     * Reads data.upvote for a witness straight from the stub over HTTP on the test thread,
     * independent of the UI.
     */
    private fun upvote(id: String) = JsonParser.parseString(URL(server.baseUrl() + "api/witness/detail?id=$id").readText())
        .asJsonObject.getAsJsonObject("data").get("upvote").asString

    @Test
    fun f6_likingAWitnessVideoCountsOnce() {
        val detail = openSecondVideo()
        val before = upvote("w10").toInt()
        detail.likeView.performClick()
        waitFor { upvote("w10").toInt() == before + 1 }
        assertEquals(before + 1, upvote("w10").toInt())
        // The second click, after 500 ms of virtual time, must leave the server count and the
        // label "赞 N" at the value the first click reached.
        detail.likeView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(before + 1, upvote("w10").toInt())
        assertEquals("赞 ${before + 1}", detail.likeView.text.toString())
    }
}
