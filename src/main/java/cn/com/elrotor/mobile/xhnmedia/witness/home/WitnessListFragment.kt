/*
 * Shows a two-column grid of witness items. WitnessListPresenter holds the data, paging, order and
 * class id, and reports back through the IWitnessListView callbacks. init() wires the refresh
 * layout first, then builds the grid and adapter over the presenter's view models, then starts the
 * first load, so the adapter exists before onDataLoaded uses it. Dislike and order-change RxBus
 * events trigger a refresh, and while the fragment is visible it posts WitnessSubmitStateEvent
 * based on its scroll position. Tapping an item opens WitnessDetailActivity with the presenter's
 * paging state.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessSubmitStateEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessListBinding
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class WitnessListFragment :
    BaseMvpFragment<WitnessListPresenter>(),
    WitnessListPresenter.IWitnessListView,
    IVideoClicked {

    lateinit var mWitnessHomeRecyclerViewAdapter : WitnessHomeRecyclerViewAdapter
    var layoutManager : GridLayoutManager? = null
    lateinit var mBinding: FragmentWitnessListBinding

    fun updateSubmitState() {
        // Only a visible page posts. With two columns, positions 0 and 1 make up the first row, so
        // 1 is posted while that row is in view. An empty grid returns -1 and also posts 1.
        if (layoutManager != null && userVisibleHint) {
            // 判断是否滑动到了顶部
            if (layoutManager!!.findFirstVisibleItemPosition() <= 1) {
                RxBus.getInstance().post(WitnessSubmitStateEvent(1))
            } else {
                RxBus.getInstance().post(WitnessSubmitStateEvent(0))
            }
        }
    }

    override fun createPresenter(): WitnessListPresenter {
        // If the arguments or the classId key are missing, the class id falls back to "0".
        val classId = arguments?.getString("classId") ?: "0"
        return WitnessListPresenter(classId)
    }

    // 删除不喜欢内容（进入上拉刷新状态）
    @Subscribe
    fun onDislikeEvent(event: DislikeEvent) {
        // Events without an item are ignored. Load-more is turned back on because onNoMoreData may
        // have switched it off.
        if (event.item != null) {
            presenter.refresh()
            mBinding.smartRefreshLayout.setEnableLoadMore(true)
        }
    }

    @Subscribe
    fun onOrderRefreshEvent(event: WitnessOrderRefreshEvent) {
        // Only the visible page acts. autoRefresh shows the header and fires the refresh listener,
        // which calls presenter.refresh() with the new order.
        if (userVisibleHint) {
            presenter.changeOrder(event.order.toString())
            mBinding.smartRefreshLayout.autoRefresh()
        }
    }

    fun initTipsView() {
        initTips(mBinding.smartRefreshLayout) { refreshData() }
        presenter.load()
    }

    private fun refreshData() {
        presenter.refresh()
    }

    fun initRecyclerView() {
        layoutManager = GridLayoutManager(context, 2)
        mBinding.recyclerView.layoutManager = layoutManager
        // The spacing decoration is given 2, which matches the grid's span count.
        var itemDecoration = WitnessHomeItemDecoration(mContext.resources.getDimensionPixelOffset(R.dimen.x2),2)
        mBinding.recyclerView.addItemDecoration(
            itemDecoration
        )
        // The adapter gets the presenter's view model list and this fragment as its IVideoClicked
        // callback.
        mWitnessHomeRecyclerViewAdapter = WitnessHomeRecyclerViewAdapter(presenter.getViewModels(),this)
        mBinding.recyclerView.adapter = mWitnessHomeRecyclerViewAdapter

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when(newState) {
                    // State is posted only when scrolling stops, not on every scroll step.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        updateSubmitState()
                    }
                }
            }
        })
        // Posts the starting state before any scroll happens.
        updateSubmitState()
    }

    override fun onRefreshError(error: String?) {
        mBinding.smartRefreshLayout.finishRefresh()
        if (!TextUtils.isEmpty(error)) {
            MyToast.show(context, error)
        }
    }

    /**
     * 下拉上拉加载更多
     */
    fun initRefreshLayout() {
        mBinding.smartRefreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        mBinding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }
        val classicsFooter = mBinding.smartRefreshLayout.refreshFooter
        if (classicsFooter is ClassicsFooter) {
            // A zero finish duration lets the footer close without a delay once loading ends.
            classicsFooter.setFinishDuration(0)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refresh()
        mBinding.smartRefreshLayout.setEnableLoadMore(true)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadMore()
    }

    override fun onNoMoreData() {
        // The load is marked as successful, and load-more then stays off until a refresh or a
        // dislike event turns it back on.
        mBinding.smartRefreshLayout.finishLoadMore(true)
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        MyToast.show(context, getString(R.string.no_more_data))
    }

    override fun onLoadMoreError(error: String?) {
        // false marks this load-more as failed; a null or empty message shows no toast.
        mBinding.smartRefreshLayout.finishLoadMore(false)
        if (!TextUtils.isEmpty(error)) {
            MyToast.show(context, error)
        }
    }

    override fun onLoadError(error: String?) {
        mBinding.smartRefreshLayout.finishRefresh()
        showError(true, error)
    }

    override fun onEmpty() {
        showEmpty()
    }

    /**
     * Either a refresh or a load-more can end here, so both indicators are finished.
     */
    override fun onDataLoaded(viewModels: List<BaseViewModel>?) {
        mWitnessHomeRecyclerViewAdapter.setItems(viewModels)
        hideEmpty()
        hideLoading()
        hideError()

        mBinding.smartRefreshLayout.finishRefresh()
        mBinding.smartRefreshLayout.finishLoadMore(true)
    }

    override fun getDataBindingView(viewGroup: ViewGroup?): View {
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_witness_list, viewGroup, false)
        return mBinding.root
    }

    override fun init() {
        initRefreshLayout()
        initRecyclerView()
        initTipsView()

        bindRxBus()
    }

    override fun isUserDataBinding(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released together with the view it reports to.
        presenter.destroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_witness_list
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A change in visibility re-posts this page's scroll state.
        updateSubmitState()
    }

    override fun onVideoClicked(index: Int) {
        val intent = Intent(ComposeBaseApplication.appContext, WitnessDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The grid has no header, so the position is the index in videoList.
        intent.putExtra("index", index.toString())
        intent.putExtra("classId", presenter.getClassId())
        intent.putExtra("order", presenter.getOrder())
        // A page of 0 or less is sent as "1"; any other page is sent as its number in text, so 3
        // becomes "3".
        intent.putExtra("page", if (presenter.getPage() <= 0) "1" else ""+presenter.getPage())
        intent.putExtra("rTime", ""+presenter.getRTime())
        // Every extra except videoList is sent as a String, including index and rTime.
        intent.putExtra("videoList", presenter.getVideoList())
        startActivity(intent)
    }
}
