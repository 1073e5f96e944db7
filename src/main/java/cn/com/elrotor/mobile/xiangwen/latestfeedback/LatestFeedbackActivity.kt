/*
 * Shows latest feedback in a list that refreshes when pulled down and loads more at the end,
 * backed by LatestFeedbackViewModel. onViewCreated wires the RecyclerView and the refresh layout.
 * Pulling down calls refresh() and reaching the end calls loadNextPage(). Results come back
 * through onNetworkResponded, which stops both indicators and, when data changed, gives the items
 * to the adapter. The back button closes the screen and the complaint button opens
 * XiangWenComplaintTypeActivity.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityLatestFeedbackBinding
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class LatestFeedbackActivity : MvvmActivity<ActivityLatestFeedbackBinding, LatestFeedbackViewModel, BaseViewModel>() {
    var adapter = LatestFeedbackRecyclerViewAdapter()

    override fun createViewModel(): LatestFeedbackViewModel {
        return ViewModelProvider(this).get(LatestFeedbackViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_latest_feedback
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>, isDataUpdated: Boolean) {
        // Both indicators are stopped on every response, even when isDataUpdated is false, so an
        // unchanged or empty reply does not leave a spinner running.
        viewDataBinding!!.refreshLayout.finishRefresh()
        // A delay of 0 ends the load-more state at once.
        viewDataBinding!!.refreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            // The explicit type arguments turn each BaseViewModel into a BaseComposableModel, the
            // element type setItems takes; the lambda returns each item unchanged.
            adapter.setItems(sender.map<BaseViewModel, BaseComposableModel> { it })
        }
    }

    override fun onViewCreated() {
        viewDataBinding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding!!.recyclerView.adapter = adapter

        viewDataBinding!!.refreshLayout.setOnLoadMoreListener {
            // Load-more and pull-to-refresh each go to the view model, which owns the paging
            // state.
            viewModel!!.loadNextPage()
        }
        viewDataBinding!!.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        viewDataBinding!!.refreshLayout.setOnRefreshListener {
            viewModel!!.refresh()
        }

        initTips(viewDataBinding!!.refreshLayout, { viewModel!!.refresh() }, true)

        viewDataBinding!!.backButton.setOnClickListener {
            finish()
        }

        viewDataBinding!!.complaintButton.setOnClickListener {
            startActivity(Intent(this, XiangWenComplaintTypeActivity::class.java))
        }
    }

    override fun getFragmentTag(): String {
        return "XiangwenHomeFragment"
    }
}
