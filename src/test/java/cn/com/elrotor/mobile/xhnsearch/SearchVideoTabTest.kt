/*
 * Drives the search screen under Robolectric against a StubServer. It selects the second tab,
 * submits a keyword, and waits for the Compose card with the expected title. It then checks that
 * clicking the card starts NewsDetailActivity with the article id and the DETAIL_VIDEO news type.
 * JUnit builds a new instance for each test, so the field initializer points
 * KotlinCoroutineBaseNetworkApi.baseUrl at a fresh server before the activity is built, and stop()
 * shuts that server after the test.
 */
package cn.com.elrotor.mobile.xhnsearch

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity
import com.angcyo.tablayout.DslTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
/** The video tab in its own class (JVM): after the other search tests in one JVM its list stayed empty (cause not found yet). */
class SearchVideoTabTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Start(0) takes any free port, and the base URL is assigned here so it is in place before any
     * activity in the test is built.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    @Test
    fun h2_videoTabShowsTheHitsAsCardsThatOpenTheirArticle() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get()
        // Children of the content root are read by position: index 2 is cast to the tab layout and
        // index 3 to the ViewPager, so reordering that layout breaks these casts.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // 搜索框、热搜、标签、页面：点"视频"标签
        (content.getChildAt(2) as DslTabLayout).getChildAt(1).performClick()
        // Confirms the tab click moved the pager to page 1 before the search is sent; the button
        // beside the keyword field (child 1 of its parent) then submits it.
        assertEquals(1, (content.getChildAt(3) as ViewPager).currentItem)
        activity.keywordView.setText("航拍")
        (activity.keywordView.parent as ViewGroup).getChildAt(1).performClick()
        // 视频页画出卡片，点它打开文章
        rule.waitUntil(20_000) {
            // Each poll runs pending main-looper tasks and advances the Compose clock one frame,
            // so network callbacks and recomposition both progress; waitUntil fails after 20
            // seconds.
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText("视频｜长沙夜景航拍").fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("视频｜长沙夜景航拍").performClick()
        // Reads the intent the card click started, so its target class and extras can be checked.
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, article.component!!.className)
        assertEquals("v2", article.getStringExtra("newsID"))
        assertEquals(NewsType.DETAIL_VIDEO, article.getSerializableExtra("newsType"))
    }
}
