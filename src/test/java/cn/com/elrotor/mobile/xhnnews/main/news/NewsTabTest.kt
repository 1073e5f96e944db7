package cn.com.elrotor.mobile.xhnnews.main.news

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer

/**
 * The news tab against the stand-in: its channels (with the city column), a jump, the header.
 */
@OptIn(ExperimentalFoundationApi::class)
@RunWith(RobolectricTestRunner::class)
class NewsTabTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            KotlinCoroutineBaseNetworkApi.baseUrl = server.baseUrl()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private fun waitForText(text: String) = rule.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun b1_channelBarShowsTheColumnsWithTheCityAndJumps() {
        // 定位在长沙（区划码 430100）：长沙栏目排在固定栏目之后
        rule.activity.getSharedPreferences("CURRENTCITY", Context.MODE_PRIVATE).edit()
            .putString("CITY", "长沙").putString("ADCODE", "430100").commit()
        rule.setContent { NewsIndicatorComposable(mutableStateOf(true), mutableStateOf(Lifecycle.Event.ON_RESUME)) }
        waitForText("湖南省两会今日开幕")
        waitForText("长沙")
        val titles = NewsSubscribeModel.getNewsListParams()!!.map { it.title }
        assertEquals(listOf("头条", "推荐", "长沙", "湖南", "专题页", "首页"), titles)

        RxBus.getInstance().post(JumpColumnEvent().apply { columnId = "hunan" })
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        waitForText("湖南新闻一")
        rule.onNodeWithText("政务").assertExists()
    }

    @Test
    fun c10_leavingAnArticleOfAnUnsubscribedChannelOffersItAndSubscribingAddsItToTheBar() {
        rule.setContent { NewsIndicatorComposable(mutableStateOf(true), mutableStateOf(Lifecycle.Event.ON_RESUME)) }
        waitForText("湖南省两会今日开幕")
        rule.onNodeWithText("推荐").performClick()
        waitForText("湘江新区发布年度发展报告")
        rule.onAllNodesWithText("湘江新区发布年度发展报告", substring = true).onFirst().performClick()
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(rule.activity).nextStartedActivity).setup()
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            article.get().viewDataBinding.recyclerView.childCount > 1
        }
        // 文章属于还没订阅的「要闻」：离开时首页弹订阅提示，订阅后栏目条多了要闻
        article.pause().stop().destroy()
        val popup = ShadowDialog.getLatestDialog().window!!.decorView as android.view.ViewGroup
        fun android.view.View.find(): android.view.View? = if ((this as? android.widget.TextView)?.text?.toString() == "订阅") this
            else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        popup.find()!!.performClick()
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText("要闻").fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals("c10", NewsSubscribeModel.getNewsListParams()!!.last().classId)
        // 订阅库在这个进程里一直开着：去掉要闻，不影响本类其他测试
        NewsSubscribeModel.saveDingyueList(NewsSubscribeModel.getXhnDingyueList().dropLast(1).toMutableList(), ArrayList())
    }

    @Test
    fun headerHidesWhileAListScrollsAndComesBackAfterwards() {
        val model = NewsSubscribeComposableModel()
        RxBus.getInstance().post(ListScrollEvent(true))
        assertFalse(model.headerVisible.value)
        Thread.sleep(1800)
        assertTrue(model.headerVisible.value)
    }
}
