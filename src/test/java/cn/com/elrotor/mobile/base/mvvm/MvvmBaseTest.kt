/*
 * Exercises the MVVM base classes with a model that replays a queue of canned pages.
 * QueueViewModel hands its deque to QueueModel, each load takes the next entry, and the fragments
 * show what the model reports. One test follows MvvmFragment's tips overlay through loading,
 * error, retry, empty and content. The other follows BaseMvvmRecyclerViewFragment through a first
 * page, an appended page, the end of paging and a refresh. Each queue entry is used by exactly one
 * load, so the order of entries must match the order of loads the test triggers.
 */
package cn.com.elrotor.mobile.base.mvvm

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangwenHomeJingxuanBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MvvmBaseTest {

    /** 每次加载取下一个结果，null为失败 */
    class QueueModel(l: IBaseModelListener<List<String>>, private val results: ArrayDeque<List<String>?>) :
        MvvmBaseModel<List<String>, List<String>>(true, listener = l) {
        /**
         * removeFirst throws on an empty deque, so a test must not trigger more loads than it
         * queued; a null entry fails with 超时, and any list succeeds as a network result.
         */
        override suspend fun load() {
            val page = results.removeFirst()
            if (page == null) loadFail("超时") else onSuccess(page, false)
        }
        /**
         * The page is passed as both values to notifyResultToListener.
         */
        override fun onSuccess(t: List<String>, isFromCache: Boolean) = notifyResultToListener(t, t, isFromCache)
        override fun onFailure(e: ResponseThrowable) = loadFail(e.message)
    }

    class QueueViewModel(private val results: ArrayDeque<List<String>?>) : MvvmBaseViewModel<String>() {
        override fun createModel() = QueueModel(this, results)
    }

    class ListFragment(private val vm: QueueViewModel) :
        MvvmFragment<FragmentXiangwenHomeJingxuanBinding, QueueViewModel, String>() {
        /**
         * Records every onNetworkResponded call as a copy of the list paired with the
         * isDataUpdated flag.
         */
        val responded = mutableListOf<Pair<List<String>?, Boolean>>()
        val tipsLayout get() = tips.tipsLayout
        override fun getLayoutId() = R.layout.fragment_xiangwen_home_jingxuan
        override fun createViewModel() = vm
        override fun getFragmentTag() = "list"
        /**
         * The tips overlay covers the recycler view, and retry calls the view model's refresh.
         */
        override fun onViewCreated() = initTips(viewDataBinding.recyclerView, { viewModel.refresh() }, true)
        override fun onNetworkResponded(dataList: ArrayList<String>?, isDataUpdated: Boolean) {
            responded += dataList?.toList() to isDataUpdated
        }
    }

    class Adapter : BaseRecyclerViewAdapter() {
        /**
         * Exposes the adapter's mItems so the tests can compare the items shown.
         */
        val items: List<*> get() = mItems
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(View(parent.context))
    }

    class PagedFragment(private val vm: QueueViewModel) : BaseMvvmRecyclerViewFragment<QueueViewModel, Adapter>() {
        val layout get() = refreshLayout
        override fun createAdapter() = Adapter()
        override fun createViewModel() = vm
        override fun getFragmentTag() = "paged"
    }

    private fun add(fragment: Fragment) {
        Robolectric.setupActivity(NoNetworkActivity::class.java).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fragmentLoadsOnCreateAndShowsLoadingErrorRetryEmptyAndContent() {
        val fragment = ListFragment(QueueViewModel(ArrayDeque(listOf(null, emptyList(), listOf("a")))))
        add(fragment)
        val tips = fragment.tipsLayout
        // Before the main looper runs the first load, child 0, the loading view, is showing.
        assertEquals(View.VISIBLE, tips.getChildAt(0).visibility)

        idle()
        // The first load took null, so the error view, child 1, shows and the listener received
        // null with isDataUpdated false.
        val error = tips.getChildAt(1) as TextView
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(null to false, fragment.responded.last())
        // Retry loads the empty list, which shows child 2, the empty view.
        error.performClick()
        idle()
        assertEquals(View.VISIBLE, tips.getChildAt(2).visibility)

        // The third load returns [a], which hides the overlay and reports the list as updated.
        fragment.viewModel.refresh()
        idle()
        assertEquals(View.GONE, tips.visibility)
        assertEquals(listOf("a") to true, fragment.responded.last())
    }

    @Test
    fun recyclerFragmentRefreshesAppendsNextPagesAndStopsAtTheEnd() {
        // The queue holds the first page, one next page, an empty page that ends paging, and the
        // page a refresh gets.
        val fragment = PagedFragment(QueueViewModel(ArrayDeque(listOf(listOf("a", "b"), listOf("c"), emptyList(), listOf("d")))))
        add(fragment)
        idle()
        assertEquals(listOf("a", "b"), fragment.mAdapter.items)

        // Loading the next page appends c after a and b.
        fragment.viewModel.loadNextPage()
        idle()
        assertEquals(listOf("a", "b", "c"), fragment.mAdapter.items)

        // An empty next page adds nothing and turns load-more off on the SmartRefreshLayout.
        fragment.viewModel.loadNextPage()
        idle()
        assertEquals(listOf("a", "b", "c"), fragment.mAdapter.items)
        // enableLoadMore is a private field, so it is read through reflection.
        val enableLoadMore = SmartRefreshLayout::class.java.getDeclaredField("enableLoadMore").apply { isAccessible = true }
        assertFalse(enableLoadMore.getBoolean(fragment.layout))

        // A refresh replaces the items with d instead of appending it.
        fragment.viewModel.refresh()
        idle()
        assertEquals(listOf("d"), fragment.mAdapter.items)
    }
}
