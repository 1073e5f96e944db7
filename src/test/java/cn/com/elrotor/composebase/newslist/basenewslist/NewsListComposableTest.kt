/*
 * Compose UI test, run under Robolectric, of NewsListComposable with a view model that serves 20
 * items on page 1, one item on page 2 and none after. The test scrolls to the end to load more,
 * checks the end-of-list toast, then pulls down to refresh. It checks the order of page requests,
 * the refreshed count and that every item carries the list's resumed status.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.os.Looper
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewsListComposableTest {

    @get:Rule
    val rule = createComposeRule()

    class Item(override val baseRouterId: String) : BaseComposableModel() {
        override val baseRouterClassId = "1"
    }

    // 第 1 页 20 条，第 2 页 1 条，之后没有了
    class ListViewModel : BaseNewsListViewModel(null) {
        val requested = ArrayList<Int>()

        override fun createModel(): MvvmBaseModel<*, *> =
            object : MvvmBaseModel<List<Item>, List<BaseComposableModel>>(true, null, null, this@ListViewModel) {
                override suspend fun load() {
                    // Each requested page number is recorded so that the final assertion can check
                    // the order of requests.
                    requested += pageNumber
                    onSuccess(
                        when (pageNumber) {
                            1 -> (0 until 20).map { Item("新闻$it") }
                            2 -> listOf(Item("第二页"))
                            else -> emptyList()
                        }, false
                    )
                }

                override fun onSuccess(t: List<Item>, isFromCache: Boolean) = notifyResultToListener(t, t, isFromCache)

                override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
            }
    }

    // 请求在主线程上跑，等的时候也要跑主线程的消息
    private fun waitUntil(done: () -> Boolean) = rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    @Test
    fun b3_newsListLoadsMoreToTheEndAndRefreshesOnPull() {
        val viewModel = ListViewModel()
        rule.setContent {
            NewsListComposable(
                viewModel = viewModel,
                params = NewsListParams(),
                isVisible = mutableStateOf(ComposableStatus.ON_RESUMED),
                startNoNetworkActivity = {}
            ) { model, content ->
                Text(model.baseRouterId)
                // Each row shows the item's router id as text and then the default item content,
                // so rows can be found by that text.
                content(model)
            }
        }
        // The first page loads on first composition, and waitUntil keeps running the main looper
        // until its 20 items have arrived.
        waitUntil { viewModel.getComposableModels().size == 20 }
        rule.waitForIdle()
        rule.onNodeWithText("新闻0").assertExists()

        // Scrolling to the last of the 20 items starts loading page 2, which adds one item for a
        // total of 21.
        rule.onNode(hasScrollAction()).performScrollToIndex(19)
        waitUntil { viewModel.getComposableModels().size == 21 }
        rule.onNode(hasScrollAction()).performScrollToIndex(20)
        rule.onNodeWithText("第二页").assertExists()
        // Reaching the 21st item asks for page 3, which is empty, so the status becomes
        // NO_MORE_DATA and the toast 没有更多了 is shown.
        waitUntil { viewModel.viewStatus.value == ViewStatus.NO_MORE_DATA }
        rule.waitForIdle()
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast())

        rule.onNode(hasScrollAction()).performScrollToIndex(0)
        // Swiping down at the top refreshes and asks for page 1 again as the fourth request, and
        // the refreshed count becomes the 20 items of that page.
        rule.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        waitUntil { viewModel.requested.size == 4 }
        rule.waitForIdle()
        assertEquals(listOf(1, 2, 3, 1), viewModel.requested)
        assertEquals(20, viewModel.getRefreshedCount())
        // 后加载的项也跟着列表处于恢复状态
        assertEquals(setOf(ComposableStatus.ON_RESUMED), viewModel.getComposableModels().map { it.composableStatus.value }.toSet())
    }
}
