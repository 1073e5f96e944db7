/*
 * Follows a topic from a card in the headline list to the topic page, then to its "view all" page,
 * then to an item's detail screen. Each screen is launched with ActivityScenario, and the empty
 * compose rule finds nodes on whichever one is showing. The next screen's intent is read from the
 * shadow of the activity that started it. Lazy lists compose only what is on screen, so items
 * further down are brought in with scrollTo before they are checked or clicked.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import com.evnedor.wxhn.newslist.home.XhnNewsCategoryComposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class ZhuantiTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    /**
     * Matches by substring and only counts nodes, so text that occurs several times does not fail
     * the wait.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * hasScrollAction must match exactly one node on screen, or onNode fails. performScrollToNode
     * scrolls until a node with this text is composed.
     */
    private fun scrollTo(text: String) = rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    @Test
    fun n5_topicCardOpensTheTopicWithItsTagSectionsAnItemAndAViewAllPage() {
        // 头条列表里点专题卡片，按专题 id 打开专题页
        val list = ActivityScenario.launch(ComponentActivity::class.java)
        // ActivityScenario exposes its activity only inside onActivity, so the instance is saved
        // here for reading started intents later.
        lateinit var host: ComponentActivity
        list.onActivity {
            host = it
            it.setContent {
                // Parameters select the headline channel, shown with the resumed status.
                XhnNewsCategoryComposable(NewsListParams().apply { classId = "toutiao"; title = "头条"; classType = "toutiao" },
                    mutableStateOf(ComposableStatus.ON_RESUMED))
            }
        }
        waitForText("湖南省两会今日开幕")
        scrollTo("湖南两会专题")
        rule.onNodeWithText("湖南两会专题").performClick()
        val intent = shadowOf(host).nextStartedActivity
        // The topic card is expected to pass the topic id under the "id" extra.
        assertEquals("t7", intent.getStringExtra("id"))
        // Closing the list screen means later lookups and scrolls see only the topic page.
        list.close()
        lateinit var activity: ZhuantiActivityCompsable
        ActivityScenario.launch<ZhuantiActivityCompsable>(intent).onActivity { activity = it }
        waitForText("湖南两会专题")
        // 要闻只带前 4 条，"查看全部"打开整个分组
        rule.onAllNodesWithText("两会要闻5").assertCountEquals(0)
        scrollTo("查看全部")
        rule.onAllNodesWithText("查看全部")[0].performClick()
        val more = shadowOf(activity).nextStartedActivity
        assertEquals(ZhuantiMoreActivity::class.java.name, more.component!!.className)
        // use closes the "view all" screen once its fifth item shows. Later scrolls then run on
        // the topic page again.
        ActivityScenario.launch<ZhuantiMoreActivity>(more).use { waitForText("两会要闻5") }

        // 会议日程按日期分组；瀑布流的条目按 router 打开
        scrollTo("2025-12-15")
        scrollTo("图说两会1")
        rule.onNodeWithText("图说两会1").performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, opened.component!!.className)
        // The tapped item's id comes through as the "newsID" extra of NewsDetailActivity.
        assertEquals("zt1", opened.getStringExtra("newsID"))
    }
}
