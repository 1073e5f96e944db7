/*
 * Lists items from XiangWenInteractModel in a RecyclerView of InteractView rows, under a title
 * taken from the intent. createViewModel copies the type extra, which defaults to 0, into
 * InteractViewModel, and createModel passes that type to the model. The refresh layout drives both
 * refreshes and next-page loads. Every response closes the refresh and load-more animations, but
 * the list and the success state change only when the data was updated.
 */
package cn.com.elrotor.mobile.xiangwen.interact

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractView
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBinding

/**
 * 官方回复 / 互动消息列表（extra：title、type、messageTagId）
 */
class XiangWenInteractActivity :
    MvvmActivity<ActivityXiangWenInteractBinding, XiangWenInteractActivity.InteractViewModel, BaseViewModel>() {

    class InteractViewModel : MvvmBaseViewModel<BaseViewModel>() {
        /**
         * createModel passes this value into XiangWenInteractModel's constructor, so a model
         * created before type is set keeps 0.
         */
        var type = 0
        override fun createModel(): MvvmBaseModel<*, *> = XiangWenInteractModel(this, type)
    }

    private val adapter = object : BaseRecyclerViewAdapter() {
        // Every row, whatever the view type, is an InteractView wrapped in a BaseViewHolder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(InteractView(parent.context))
    }

    override fun getLayoutId(): Int = R.layout.activity_xiang_wen_interact

    override fun createViewModel(): InteractViewModel =
        ViewModelProvider(this).get(InteractViewModel::class.java).apply { type = intent.getIntExtra("type", 0) }

    override fun getFragmentTag(): String = "XiangWenInteractActivity"

    override fun getImmersedTopView(): ViewGroup = viewDataBinding.headerLayout

    override fun onNetworkResponded(dataList: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both animations stop on every response, updated or not, so the spinner ends even when
        // nothing changed.
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(dataList)
        }
    }

    override fun onViewCreated() {
        viewDataBinding.titleText.text = intent.getStringExtra("title")
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        initTips(viewDataBinding.refreshLayout, { viewModel.refresh() }, true)
        viewDataBinding.backButton.setOnClickListener { finish() }
    }
}
