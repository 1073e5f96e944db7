/*
 * Tests the combined and video tabs of SearchActivity, which are fragment indexes 0 and 1. open()
 * launches the screen with an optional keyword extra and waits until both search models exist and
 * neither is loading, so a late first load cannot overwrite a later search. type() sets the
 * keyword field and clicks the search button. Assertions read the models' lists and status, what
 * is drawn through the compose rule, and the started intents. waitFor also advances the compose
 * clock frame by frame, because h3_h5 turns auto-advance off.
 */
package cn.com.elrotor.mobile.xhnsearch

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenColligateSearchFragmentV3
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenSearchFragmentV3
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

// h3_h5 runs first: after the other test in one JVM its accounts section was not drawn (cause not found yet, as in SearchVideoTabTest)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        // A 20-second limit. Each round idles 100 ms of looper time, steps the compose clock by
        // one frame and sleeps 20 ms of wall time; on timeout it returns quietly.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.mainClock.advanceTimeByFrame()
            Thread.sleep(20)
        }
    }

    // 在搜索框里输入再点"搜索"
    private fun type(activity: SearchActivity, keyword: String) {
        // The search button is found by position, as child 1 of the keyword field's parent.
        activity.keywordView.setText(keyword)
        (activity.keywordView.parent as ViewGroup).getChildAt(1).performClick()
    }

    private fun open(keyword: String? = null): SearchActivity {
        // A null keyword is put as a null String extra, the same as opening with no keyword.
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchActivity::class.java).putExtra("keyword", keyword)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        // Both tab fragments create their search models later, and the next wait dereferences
        // them.
        waitFor { colligate(activity).searchModel != null && video(activity).searchModel != null }
        // 首次加载的结果晚到会盖掉随后搜索的结果：等它回来
        waitFor { listOf(colligate(activity).searchModel!!, video(activity).searchModel!!).none { it.viewStatus.value == ViewStatus.LOADING } }
        return activity
    }

    private fun colligate(activity: SearchActivity) = activity.fragments[0] as BenColligateSearchFragmentV3
    private fun video(activity: SearchActivity) = activity.fragments[1] as BenSearchFragmentV3

    /**
     * A model without a router gives a null title, not an exception.
     */
    private fun titles(items: List<*>) = items.map { (it as BaseViewModel).router?.title }

    @Test
    fun h3_h5_combinedTabShowsChannelsActivitiesNewsAndAccounts() {
        // 页面上有一直在动的部件：测试时钟由 waitFor 逐帧推进
        rule.mainClock.autoAdvance = false
        val activity = open()
        type(activity, "长沙")
        val model = colligate(activity).searchModel!!
        // Five entries: a channel strip, an activity card and three news items.
        waitFor { model.getComposableModels().size == 5 }
        val items = model.getComposableModels()
        assertEquals(listOf("长沙"), (items[0] as SearchResultChannelViewModel).channelItemViewViewModels.map { it.router.title })
        assertEquals("长沙马拉松报名开启", (items[1] as ActivityViewModel).title)
        assertEquals(listOf("长沙地铁6号线东延段开通", "长沙橘子洲烟花周末燃放", "视频｜长沙夜景航拍"), titles(items.drop(2)))
        // Accounts come from a separate model of the combined fragment, not from its main list.
        val accounts = colligate(activity).xhnHaoModel!!
        waitFor { accounts.getComposableModels().isNotEmpty() }
        assertEquals(listOf("长沙发布"), accounts.getComposableModels().map { (it as XinHuNanHaoRecommendItemViewModel).name })
        // 新湖南号一栏画在屏幕上
        type(activity, "湖南")
        // Waits until the account list has been replaced with the new search's single result, not
        // merely until it is non-empty.
        waitFor { accounts.getComposableModels().map { (it as XinHuNanHaoRecommendItemViewModel).name } == listOf("湖南教育") }
        waitFor { rule.onAllNodesWithText("湖南教育").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("新湖南号").assertExists()
        // 只搜到新湖南号的词：综合列表为空，新湖南号一栏照样画出
        type(activity, "岳阳")
        waitFor { rule.onAllNodesWithText("岳阳文旅").fetchSemanticsNodes().isNotEmpty() }
        // The combined list reports EMPTY even though the accounts section is still drawn.
        assertEquals(ViewStatus.EMPTY, model.viewStatus.value)
        rule.onNodeWithText("岳阳文旅").assertExists()
        // 新闻卡片画在屏幕上，点它打开它的文章
        type(activity, "橘子洲")
        waitFor { titles(model.getComposableModels()) == listOf("长沙橘子洲烟花周末燃放") }
        waitFor { rule.onAllNodesWithText("长沙橘子洲烟花周末燃放").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("长沙橘子洲烟花周末燃放").performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, article.component!!.className)
        // The tapped card opens NewsDetailActivity with the article's id under "newsID".
        assertEquals("n2", article.getStringExtra("newsID"))
    }

    @Test
    fun noMatchAndEmptyKeywordFindNothing() {
        val activity = open()
        val model = video(activity).searchModel!!
        // Calls search directly, skipping the keyword field, to check that an empty keyword yields
        // EMPTY.
        activity.search("")
        waitFor { model.viewStatus.value == ViewStatus.EMPTY }
        // A matching search in between means the EMPTY that follows reflects the no-match keyword,
        // not the state left by the empty one.
        activity.search("视频")
        waitFor { model.getComposableModels().isNotEmpty() }
        activity.search("没有这个词")
        waitFor { model.viewStatus.value == ViewStatus.EMPTY }
        assertEquals(ViewStatus.EMPTY, model.viewStatus.value)
        // EMPTY comes with an empty list, not the earlier video results.
        assertEquals(0, model.getComposableModels().size)
    }
}
