/*
 * Robolectric tests of the paging, late-result and cache behaviour of MvvmBaseModel, driven
 * through refresh and loadNextPage, with the main looper run after each call so that pending loads
 * finish. A listener records each finished load as its data plus its isFirstPage and hasNextPage
 * flags, and each failure by its message. The paged model answers pages 1 and 2 with one item
 * each, returns an empty page from page 3 on, and fails on request once its flag is set.
 */
package cn.com.elrotor.composebase.mvvm.model

import android.os.Looper
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MvvmBaseModelTest {

    class Page(val items: List<String>)

    private class Listener : IBaseModelListener<List<String>> {
        val finished = ArrayList<String>()
        val failed = ArrayList<String?>()

        override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<String>?, vararg pageResult: PagingResult?) {
            // Every load in these tests passes exactly one PagingResult, so the first entry is
            // read and asserted non-null.
            val r = pageResult[0]!!
            finished += "$data first=${r.isFirstPage} next=${r.hasNextPage}"
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult?) {
            failed += errorBean?.message
        }
    }

    // 服务端有两页数据，第 3 页起为空
    private class PagedModel(listener: Listener, cacheKey: String?) :
        MvvmBaseModel<Page, List<String>>(true, cacheKey, null, listener) {
        val requested = ArrayList<Int>()
        var fail = false

        override suspend fun load() {
            // The page number is recorded before answering, so failed requests also show up in the
            // request history.
            requested += pageNumber
            if (fail) onFailure(ResponseThrowable("offline", 0))
            else onSuccess(Page(if (pageNumber < 3) listOf("p$pageNumber") else emptyList()), false)
        }

        /**
         * Hands both the whole page and its item list to the listener, which receives the items as
         * its data.
         */
        override fun onSuccess(t: Page, isFromCache: Boolean) = notifyResultToListener(t, t.items, isFromCache)

        override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
    }

    /**
     * Runs the queued main-looper tasks so that the loads started by the previous call finish
     * before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pagesAdvanceOnlyOnNonEmptySuccessAndRefreshStartsOver() {
        val listener = Listener()
        val model = PagedModel(listener, null)
        model.refresh(); idle()
        model.loadNextPage(); idle()
        model.fail = true
        model.loadNextPage(); idle()
        model.fail = false
        model.loadNextPage(); idle()
        model.loadNextPage(); idle()
        model.refresh(); idle()

        // Trace: refresh asks for page 1 and loadNextPage for 2; the failing call asks for 3 and
        // does not advance; the next call asks for 3 again, gets an empty page with next=false and
        // stays on 3, so the call after it also asks for 3; refresh goes back to 1.
        assertEquals(listOf(1, 2, 3, 3, 3, 1), model.requested)
        assertEquals(listOf("offline"), listener.failed)
        assertEquals(
            listOf(
                "[p1] first=true next=true", "[p2] first=false next=true", "[] first=false next=false",
                "[] first=false next=false", "[p1] first=true next=true"
            ), listener.finished
        )
    }

    @Test
    fun aNewRefreshDropsTheEarlierRequestsLateResult() {
        val listener = Listener()
        val replies = ArrayList<CompletableDeferred<String>>()
        // Each load waits on its own CompletableDeferred, stored in call order, so the test
        // decides when each reply arrives and in what order.
        val model = object : MvvmBaseModel<Page, List<String>>(true, null, null, listener) {
            override suspend fun load() = onSuccess(Page(listOf(CompletableDeferred<String>().also { replies += it }.await())), false)

            override fun onSuccess(t: Page, isFromCache: Boolean) = notifyResultToListener(t, t.items, isFromCache)

            override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
        }
        model.refresh(); idle()
        model.refresh(); idle()
        // The second refresh is answered first and the first refresh last, yet only "new" is
        // delivered, so the late result of a superseded refresh is dropped.
        replies[1].complete("new"); idle()
        replies[0].complete("old"); idle()

        assertEquals(listOf("[new] first=true next=true"), listener.finished)
    }

    @Test
    fun cachedFirstPageIsDeliveredBeforeTheRequest() {
        // The first model stores page 1 under the cache key. The second model uses the same key
        // and is set to fail, yet it still delivers the cached page as a first page with a next
        // page before reporting the failure.
        PagedModel(Listener(), "paged_model").apply { refresh() }
        idle()

        val listener = Listener()
        PagedModel(listener, "paged_model").apply { fail = true; refresh() }
        idle()

        assertEquals(listOf("[p1] first=true next=true"), listener.finished)
        assertEquals(listOf("offline"), listener.failed)
    }
}
