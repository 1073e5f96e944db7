/*
 * Lists complaints page by page for one kind of query, using the shared latest-feedback layout.
 * createViewModel copies the activity's kind and the optional type extra into
 * ComplaintListViewModel. That view model's XiangWenComplaintListModel makes the request, and
 * results come back through onNetworkResponded into LatestFeedbackRecyclerViewAdapter. A subclass
 * changes the query by overriding kind.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityLatestFeedbackBinding
import cn.com.elrotor.mobile.xiangwen.latestfeedback.LatestFeedbackRecyclerViewAdapter

/**
 * 按类型的投诉列表（extra：type、title、complaint_type）；我的投诉、我关注的投诉换 kind
 */
open class XiangWenComplaintListActivity :
    MvvmActivity<ActivityLatestFeedbackBinding, XiangWenComplaintListActivity.ComplaintListViewModel, BaseViewModel>() {

    class ComplaintListViewModel : MvvmBaseViewModel<BaseViewModel>() {
        /**
         * createViewModel overwrites this from the activity, so the default holds only until then.
         */
        var kind = "type"
        var type: String? = null
        override fun createModel(): MvvmBaseModel<*, *> = XiangWenComplaintListModel(this, kind, type)
    }

    /**
     * Read once in createViewModel, so a subclass override is what reaches the model.
     */
    open val kind = "type"

    private val adapter = LatestFeedbackRecyclerViewAdapter()

    override fun getLayoutId(): Int = R.layout.activity_latest_feedback

    override fun createViewModel(): ComplaintListViewModel =
        ViewModelProvider(this).get(ComplaintListViewModel::class.java).apply {
            kind = this@XiangWenComplaintListActivity.kind
            // The extra is read as an Int and sent as text, so a type of 12 becomes "12". With no
            // extra, type stays null.
            type = if (intent.hasExtra("type")) intent.getIntExtra("type", 0).toString() else null
        }

    override fun getFragmentTag(): String = javaClass.simpleName

    override fun onNetworkResponded(dataList: List<BaseViewModel>?, isDataUpdated: Boolean) {
        viewDataBinding.refreshLayout.finishRefresh()
        // Both indicators are stopped on every response, because a response can answer either a
        // refresh or a next-page load; 0 means no delay.
        viewDataBinding.refreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            // Replaces the adapter's items only when the data changed; a response without an
            // update leaves the list as it was.
            adapter.setItems(dataList)
        }
    }

    override fun onViewCreated() {
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        // Unlike the city screen, load-more stays on here and asks the view model for the next
        // page.
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        initTips(viewDataBinding.refreshLayout, { viewModel.refresh() }, true)
        viewDataBinding.backButton.setOnClickListener { finish() }
        viewDataBinding.complaintButton.setOnClickListener {
            VocServiceLoader.load(XiangWenService::class.java).openComplaintType(intent.getStringExtra("complaint_type"))
        }
    }
}
