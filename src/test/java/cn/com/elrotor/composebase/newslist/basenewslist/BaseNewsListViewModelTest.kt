/*
 * Robolectric test of how BaseNewsListViewModel moves its viewStatus and its refreshing and
 * loading-more flags through a failed first load, a refresh, a failed and an empty load-more, and
 * an empty refresh. The list model pops one preset answer per request from a queue, where null
 * means failure and a list gives the router ids of the items.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.os.Looper
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseNewsListViewModelTest {

    class Item(override val baseRouterId: String) : BaseComposableModel() {
        override val baseRouterClassId = "1"
    }

    // 每次请求取下一个预设的结果：一组 id，或失败
    class ListViewModel(private val answers: MutableList<List<String>?>) : BaseNewsListViewModel(null) {
        override fun createModel(): MvvmBaseModel<*, *> =
            object : MvvmBaseModel<List<Item>, List<BaseComposableModel>>(true, null, null, this@ListViewModel) {
                override suspend fun load() {
                    // removeAt(0) takes the answers in request order and throws once the queue is
                    // empty, so the queue holds exactly one answer for each of the five requests
                    // this test makes.
                    val answer = answers.removeAt(0)
                    if (answer == null) onFailure(ResponseThrowable("网络错误", 0))
                    else onSuccess(answer.map { Item(it) }, false)
                }

                override fun onSuccess(t: List<Item>, isFromCache: Boolean) = notifyResultToListener(t, t, isFromCache)

                override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
            }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun refreshAndLoadMoreMoveTheListThroughItsStates() {
        val viewModel = ListViewModel(mutableListOf(null, listOf("a", "b"), null, emptyList(), emptyList()))
        // Setting the scope starts the first load, which takes the null answer, so the list begins
        // in REFRESH_ERROR with the failure message.
        viewModel.setCoroutineScope(MainScope())
        idle()
        assertEquals(ViewStatus.REFRESH_ERROR, viewModel.viewStatus.value)
        assertEquals("网络错误", viewModel.errorMessage)

        viewModel.refresh()
        // The refreshing flag is set at once and cleared only after the main looper runs the load.
        assertTrue(viewModel.isRefreshing())
        idle()
        assertFalse(viewModel.isRefreshing())
        assertEquals(ViewStatus.SHOW_CONTENT, viewModel.viewStatus.value)
        // The refreshed count is the size of the page the refresh returned, here the two items a
        // and b.
        assertEquals(2, viewModel.getRefreshedCount())
        assertTrue(viewModel.hasMoreData() && viewModel.canLoadMore())

        viewModel.loadNextPage()
        // canLoadMore turns false as soon as a page starts loading and stays false until the load
        // ends.
        assertTrue(viewModel.isLoadingMore() && !viewModel.canLoadMore())
        idle()
        assertFalse(viewModel.isLoadingMore())
        assertEquals(ViewStatus.LOAD_MORE_FAILED, viewModel.viewStatus.value)

        viewModel.loadNextPage(); idle()
        // An empty next page gives NO_MORE_DATA and keeps the items already shown, and the failed
        // page before it did not clear them either.
        assertEquals(ViewStatus.NO_MORE_DATA, viewModel.viewStatus.value)
        assertFalse(viewModel.hasMoreData())
        assertEquals(listOf("a", "b"), viewModel.getComposableModels().map { it.baseRouterId })

        viewModel.refresh(); idle()
        // A refresh that returns an empty first page shows EMPTY.
        assertEquals(ViewStatus.EMPTY, viewModel.viewStatus.value)
    }
}
