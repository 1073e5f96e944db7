/*
 * Checks the hot-search words on SearchActivity, which are held in BenHotSearchInstance. The test
 * loads them while another activity is already in the foreground. After both activities go to the
 * background, it clears the list and resumes only the search screen, which must fetch them again.
 * Tapping a word must fill the keyword field, hide the hot panel and run the search in the
 * combined tab. Waits drain the main looper and advance the compose clock one frame per poll, up
 * to 10 seconds.
 */
package cn.com.elrotor.mobile.xhnsearch

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.BenHotSearchInstance
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenColligateSearchFragmentV3
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity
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
class HotSearchTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
        done()
    }

    @Test
    fun h1_searchPageShowsHotWordsFetchedOnEachReturnToTheForegroundAndSearchesATappedOne() {
        // 首页已在前台时打开搜索页
        val main = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().visible()
        // The last of the three hot words is used as the sign that the list has been drawn.
        waitFor { rule.onAllNodesWithText("湖南发布冬季出行提示").fetchSemanticsNodes().isNotEmpty() }
        // Holds the list object kept by BenHotSearchInstance. Clearing it below and waiting for it
        // to refill therefore observes a new fetch.
        val items = BenHotSearchInstance.getHotSearchItems()
        assertEquals(listOf("长沙地铁6号线东延段开通", "视频｜张家界云海日出", "湖南发布冬季出行提示"), items.map { it.title })
        // The second item is a video whose router carries news id v1.
        assertEquals("v1", items[1].baseViewModel!!.router.newsId)

        // 回到前台时重新拉取
        listOf(search, main).forEach { it.pause().stop() }
        // Emptying the list first means a size of 3 can only come from a new request.
        items.clear()
        search.start().resume()
        waitFor { items.size == 3 }

        rule.onNodeWithText("湖南发布冬季出行提示").performClick()
        assertEquals("湖南发布冬季出行提示", search.get().keywordView.text.toString())
        // Once a word is tapped, the hot panel with its "热搜" header is no longer displayed.
        rule.onNodeWithText("热搜").assertIsNotDisplayed()
        val model = (search.get().fragments[0] as BenColligateSearchFragmentV3).searchModel!!
        waitFor { model.getComposableModels().size == 1 }
        // Searching the tapped word yields one combined result, whose router news id is n3.
        assertEquals("n3", (model.getComposableModels()[0] as BaseViewModel).router.newsId)
    }
}
