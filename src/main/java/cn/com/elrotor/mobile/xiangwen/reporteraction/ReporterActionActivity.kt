/*
 * Shows the reporter action list in a RecyclerView wrapped by a SmartRefreshLayout, with a back
 * button and a complaint button. Pull-to-refresh and the retry tip both call the view model's
 * refresh, and pull-up calls loadNextPage. Every network reply comes back through
 * onNetworkResponded, which stops the refresh widgets and, when data changed, hands the whole list
 * to the adapter.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction

import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityReporterActionBinding

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * 记者行动
 */
class ReporterActionActivity : MvvmActivity<ActivityReporterActionBinding, ReporterActionViewModel, BaseViewModel>() {
    /**
     * Created with the activity so that onViewCreated can attach it and onNetworkResponded can
     * fill it; the same instance is used for the activity's lifetime.
     */
    var adapter: ReporterActionRecyclerViewAdapter = ReporterActionRecyclerViewAdapter();

    override fun getLayoutId(): Int {
        return R.layout.activity_reporter_action
    }

    override fun getFragmentTag(): String {
        return "ReporterActionActivity"
    }

    override fun createViewModel(): ReporterActionViewModel {
        return ViewModelProvider(this).get(ReporterActionViewModel::class.java)
    }

    /**
     * Called for both refresh replies and next-page replies.
     */
    override fun onNetworkResponded(sender: List<BaseViewModel>, isDataUpdated: Boolean) {
        // Both indicators are stopped on every reply, updated or not, so a failed or unchanged
        // load never leaves a spinner running; the 0 passed to finishLoadMore is a delay in
        // milliseconds.
        viewDataBinding!!.smartRefreshLayout.finishRefresh()
        viewDataBinding!!.smartRefreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            // The adapter's items are replaced with sender as a whole; the identity map only
            // retypes each element as BaseComposableModel, which compiles because BaseViewModel is
            // a subtype of it.
            adapter.setItems(sender.map<BaseViewModel, BaseComposableModel> { it })
        }
    }

    override fun onViewCreated() {
        viewDataBinding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding!!.recyclerView.adapter = this@ReporterActionActivity.adapter
        viewDataBinding!!.smartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        viewDataBinding!!.smartRefreshLayout.setRefreshHeader(ClassicsHeader(this))
        viewDataBinding!!.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        // The retry action of the tips view refreshes from the first page, the same as a
        // pull-down.
        initTips(viewDataBinding!!.smartRefreshLayout, { onRetry() }, true)
        viewDataBinding!!.backButton.setOnClickListener { v -> onBackClick(v) }
        viewDataBinding!!.complaintButton.setOnClickListener { v -> onComplaintClick(v) }
    }

    fun onLoadMore(layout: RefreshLayout) {
        viewModel!!.loadNextPage()
    }

    fun onRefresh(layout: RefreshLayout) {
        viewModel!!.refresh()
    }

    fun onRetry() {
        viewModel!!.refresh()
    }

    fun onBackClick(v: View) {
        finish()
    }

    fun onComplaintClick(v: View) {
        startActivity(Intent(this, XiangWenComplaintTypeActivity::class.java))
    }
}
