/*
 * Checks the "犇客" tab of SearchActivity, which is fragment index 2. search() builds the activity,
 * waits for the fragment's view model, types a keyword and waits until the data list has an
 * expected number of rows. rows() forces a 1080×4000 layout of the RecyclerView so its bound row
 * views can be inspected. Tests assert the row view classes in order, the keyword highlight, and
 * whether the recommend title shows. They also check the combined tab's views in the same window,
 * and what tapping a row opens.
 */
package cn.com.elrotor.mobile.xhnsearch

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderDetailActivity
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenKeSearchFragment
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemView
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemView
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BenKeSearchTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    /**
     * Same polling as in other suites: 10 seconds of wall time, idling 100 ms of looper time and
     * sleeping 20 ms per round, and a silent return on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Measures and lays out the list at a fixed size so it attaches row views. Only attached
     * children are returned, so rows that fall below 4000 px would be missing.
     */
    private fun rows(fragment: BenKeSearchFragment): List<View> {
        val list = fragment.viewDataBinding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun search(keyword: String, rowCount: Int): Pair<SearchActivity, BenKeSearchFragment> {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get()
        // Index 2 of the activity's fragments is the 犇客 tab, and the cast fails if the order
        // changes.
        val fragment = activity.fragments[2] as BenKeSearchFragment
        waitFor { fragment.viewModel != null }
        type(activity, fragment, keyword, rowCount)
        return activity to fragment
    }

    // 在搜索框里输入再点"搜索"
    private fun type(activity: SearchActivity, fragment: BenKeSearchFragment, keyword: String, rowCount: Int) {
        activity.keywordView.setText(keyword)
        (activity.keywordView.parent as android.view.ViewGroup).getChildAt(1).performClick()
        // Completion is judged by list size alone; a null list counts as not done.
        waitFor { fragment.viewModel.dataList.value?.size == rowCount }
    }

    /**
     * Collects views of the given type depth-first. A matching view is returned without searching
     * inside it.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun h6_benKeTabShowsEachRowKindAndLeaderOpensItsPage() {
        val (activity, fragment) = search("长沙", 7)
        val rows = rows(fragment)
        // Seven rows are expected: a recommendation, then label-led groups for a leader, a service
        // and a government item.
        assertEquals(listOf(RecommendView::class, LabelView::class, LeaderView::class, LabelView::class, ServiceItemView::class, LabelView::class, ZWItemView::class),
            rows.map { it::class })
        val service = (rows[4] as ServiceItemView).dataBinding.tvTitle.text as Spanned
        // The first coloured span's start, taken up to index 2, must read "长沙". This holds only
        // when the span starts at 0, so the keyword is highlighted at the start of the service
        // title.
        assertEquals("长沙", service.subSequence(service.getSpanStart(service.getSpans(0, service.length, ForegroundColorSpan::class.java)[0]), 2).toString())
        // A matching search hides the recommend title.
        assertEquals(View.GONE, fragment.viewDataBinding.recommendTitle.visibility)
        // 综合页：活动卡片和频道标签
        waitFor { find(activity.window.decorView, ActivityView::class.java).isNotEmpty() }
        assertEquals("长沙马拉松报名开启", find(activity.window.decorView, ActivityView::class.java)[0].dataBinding.tvTitle.text.toString())
        val channels = find(activity.window.decorView, SearchResultChannelView::class.java)[0].dataBinding.recyclerView
        // The channel strip is expected to hold a single text view.
        assertEquals(listOf("长沙"), find(channels, TextView::class.java).map { it.text.toString() })
        (rows[2] as LeaderView).dataBinding.root.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LeaderDetailActivity::class.java.name, next.component!!.className)
        val leader = Robolectric.buildActivity(LeaderDetailActivity::class.java, next).setup().get()
        // The leader page takes its title from the leader that was tapped.
        assertEquals("王长明", leader.title)
    }

    @Test
    fun h4_noMatchShowsRecommendationsUnderTheRecommendTitleUntilALaterSearchMatches() {
        val (activity, fragment) = search("没有这个词", 1)
        // With no match, the tab falls back to one recommendation row and shows the recommend
        // title above it.
        assertEquals(View.VISIBLE, fragment.viewDataBinding.recommendTitle.visibility)
        assertEquals("犇客推荐｜岳麓山红叶", (rows(fragment)[0] as RecommendView).dataBinding.tvTitle.text.toString())
        // 搜到的第一行是标题行：不再显示推荐文字
        type(activity, fragment, "公积金", 2)
        // When the first row found is a label, the recommend title is hidden again.
        assertEquals(listOf(LabelView::class, ServiceItemView::class), rows(fragment).map { it::class })
        assertEquals(View.GONE, fragment.viewDataBinding.recommendTitle.visibility)
        // 搜早餐，点犇客那一条：打开的是它自己的文章
        type(activity, fragment, "早餐", 1)
        (rows(fragment)[0] as RecommendView).dataBinding.root.performClick()
        val page = shadowOf(activity.application).nextStartedActivity.getStringExtra("url")
        // The url extra is fetched over HTTP from the server, and the page must carry the
        // article's own heading.
        assertTrue("<h1>犇客｜长沙老街的早餐铺</h1>" in URL(page).readText())
    }
}
