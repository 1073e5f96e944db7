/*
 * Drives the news tab through Robolectric by launching SplashActivity under a Compose rule, and a
 * city rule writes the current city into shared preferences before that launch. One StubServer
 * serves the whole class, and its base URL is installed on KotlinCoroutineBaseNetworkApi before
 * any test runs. Tests wait for server-backed text by draining the main looper and stepping the
 * Compose clock, then check several things: the channel list from NewsSubscribeModel, RxBus-driven
 * column jumps, header visibility, activity launches picked out of the shadowed start queue, and
 * the subscribe prompt that appears after leaving an article.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity.EditorListActivity
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity.EditorListComposableModel
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity.EditorSubViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/**
 * The news tab from the app's start against the stand-in: its channels (with the city column and the
 * activity entry), a jump, the header, the editor picks' page.
 */
@OptIn(ExperimentalFoundationApi::class)
@RunWith(RobolectricTestRunner::class)
class NewsTabTest {

    companion object {
        /**
         * Set once in startServer before any test, and read again in the first test to build the
         * expected activity URL.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Installing the base URL here, before the activity rule starts anything, makes every
            // request the app sends during this class go to this server.
            server = StubServer.start(0)
            KotlinCoroutineBaseNetworkApi.baseUrl = server.baseUrl()
        }

        /**
         * Shuts the shared server down once, after every test in the class has finished.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    // 定位在长沙（区划码 430100）：应用启动前记下
    @get:Rule(order = 0)
    val city = object : ExternalResource() {
        // Rule order 0 wraps the activity rule, so this write happens before SplashActivity is
        // created; commit() returns only after the write has finished, unlike apply().
        override fun before() {
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("CURRENTCITY", Context.MODE_PRIVATE).edit()
                .putString("CITY", "长沙").putString("ADCODE", "430100").commit()
        }
    }

    /**
     * Order 1 places the launch inside the city rule, so the app starts with the city preferences
     * already present.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<SplashActivity>()

    /**
     * Each poll first runs the work queued on the paused main looper and then advances the Compose
     * clock by one frame, so network callbacks posted to the main thread and the recompositions
     * they cause can both land. Substring matching finds a title inside a longer node text, and
     * waitUntil throws if 30 seconds of wall time pass without a match.
     */
    private fun waitForText(text: String) = rule.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Pops recorded start intents in order and discards the ones for other classes until one
     * matches name. first() throws if the queue runs dry, and an intent without a component fails
     * on the !! cast.
     */
    private fun started(activity: android.app.Activity, name: String): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component!!.className == name }

    @Test
    fun b1_channelBarShowsTheColumnsWithTheCityAndJumps() {
        // 长沙栏目排在固定栏目之后
        waitForText("湖南省两会今日开幕")
        waitForText("长沙")
        // The expected order puts the two fixed columns first, then the located city 长沙, then the
        // remaining configured columns.
        val titles = NewsSubscribeModel.getNewsListParams()!!.map { it.title }
        assertEquals(listOf("头条", "推荐", "长沙", "湖南", "专题页", "首页"), titles)

        RxBus.getInstance().post(JumpColumnEvent().apply { columnId = "hunan" })
        // Advances simulated time by 400 ms so any delayed work scheduled by the jump can run
        // before the test waits for the Hunan list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        waitForText("湖南新闻一")
        assertEquals(2, rule.onAllNodesWithText("政务").fetchSemanticsNodes().size) // 湖南的标签页和底部的政务

        // 配置里的活动入口在频道栏，点开它的页面
        rule.onNodeWithText("活动").performClick()
        // The expected URL is baseUrl() concatenated with a relative path, so this assertion only
        // matches if baseUrl() ends with a slash.
        assertEquals("${server.baseUrl()}static/huodong.html", started(rule.activity, WebPageActivity::class.java.name).getStringExtra("url"))
    }

    @Test
    fun b7_editorCardMoreListsThePicksByDayAndOpensOne() {
        waitForText("首页")
        // performScrollTo brings the tab into view in the channel bar before it is clicked, in
        // case it sits off screen.
        rule.onNodeWithText("首页").performScrollTo().performClick()
        waitForText("省委常委会召开会议")
        // Requiring a vertical scroll range picks the first vertically scrolling list and skips
        // horizontally scrolling containers such as the channel bar.
        rule.onAllNodes(hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText("更多"))
        rule.onNodeWithText("更多").performClick()
        // The click only records an intent under Robolectric, so the editor list activity is
        // actually launched here from that recorded intent.
        val more = ActivityScenario.launch<EditorListActivity>(started(rule.activity, EditorListActivity::class.java.name))
        waitForText("编辑推荐：昨日一条")
        // 每天的第一条上面是日期
        listOf(1765850000L, 1765750000L).forEach { rule.onNodeWithText(DateUtil.getMonAndDay(it)).assertExists() }
        more.onActivity {
            // The cast throws if the model list holds any item that is not an EditorSubViewModel.
            val list = ViewModelProvider(it)[EditorListComposableModel::class.java].getComposableModels().map { item -> item as EditorSubViewModel }
            // Read together with the next assertion: picks one and two share a day (first-of-day,
            // then last-of-day), and pick three opens a second day but is not flagged as
            // last-of-day.
            assertEquals(listOf(true, false, true), list.map { item -> item.isFirstOfDay })
            assertEquals(listOf(false, true, false), list.map { item -> item.isLastOfDay })
        }
        rule.onNodeWithText("编辑推荐：今日第一条").performClick()
        more.onActivity {
            // The article click is recorded on the editor list activity's own shadow, not on the
            // splash activity's shadow.
            val extras = shadowOf(it).nextStartedActivity.extras!!
            // Any extra whose string form is exactly e1 or ends in id=e1 passes, so the test does
            // not depend on the key name or on whether a bare id or a URL is passed.
            assertTrue(extras.keySet().any { key -> "${extras.get(key)}".let { value -> value == "e1" || value.endsWith("id=e1") } })
        }
    }

    @Test
    fun headerHidesWhileAListScrollsAndComesBackAfterwards() {
        // The model is built directly, outside any activity, and the assertion right after the
        // post expects the scroll event to hide the header before post returns.
        val model = NewsSubscribeComposableModel()
        RxBus.getInstance().post(ListScrollEvent(true))
        assertFalse(model.headerVisible.value)
        // This is a real wall-clock sleep with no looper idling between the post and the final
        // check.
        Thread.sleep(1800)
        assertTrue(model.headerVisible.value)
    }

    @Test
    fun c10_leavingAnArticleOfAnUnsubscribedChannelOffersItAndSubscribingAddsItToTheBar() {
        waitForText("湖南省两会今日开幕")
        rule.onNodeWithText("推荐").performClick()
        waitForText("湘江新区发布年度发展报告")
        rule.onAllNodesWithText("湘江新区发布年度发展报告", substring = true).onFirst().performClick()
        // setup() takes the article through create, start, resume and visible using the intent
        // that the list click recorded.
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, started(rule.activity, NewsDetailActivity::class.java.name)).setup()
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // More than one child in the recycler is the signal that the article body has loaded
            // beyond its first row.
            article.get().viewDataBinding.recyclerView.childCount > 1
        }
        // 文章属于还没订阅的「要闻」：离开时首页弹订阅提示，订阅后栏目条多了要闻
        article.pause().stop().destroy()
        // Reads the dialog's decor view so its view tree can be searched for the subscribe button.
        val popup = ShadowDialog.getLatestDialog().window!!.decorView as android.view.ViewGroup
        // Depth-first search that returns the first TextView, in child order, whose text is
        // exactly 订阅, or null if there is none.
        fun android.view.View.find(): android.view.View? = if ((this as? android.widget.TextView)?.text?.toString() == "订阅") this
            else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        // The !! fails the test if the dialog contains no button with that text.
        popup.find()!!.performClick()
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText("要闻").fetchSemanticsNodes().isNotEmpty()
        }
        // The newly subscribed channel is expected to be appended last to the bar's columns.
        assertEquals("c10", NewsSubscribeModel.getNewsListParams()!!.last().classId)
        // 订阅库在这个进程里一直开着：去掉要闻，不影响本类其他测试
        NewsSubscribeModel.saveDingyueList(NewsSubscribeModel.getXhnDingyueList().dropLast(1).toMutableList(), ArrayList())
    }
}
