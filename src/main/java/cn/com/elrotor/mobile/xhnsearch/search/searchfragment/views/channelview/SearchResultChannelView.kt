/*
 * Shows a search-result channel block as a data-bound layout whose RecyclerView lists the model's
 * channel items as chips. setDataToView binds the model to the layout, loads the shared adapter,
 * then attaches a chip layout manager and that adapter to the list.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview

import android.content.Context
import android.view.View
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelViewBinding
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ChipsLayoutManager

class SearchResultChannelView(context: Context?)  : BaseCustomView<SearchChannelViewBinding, SearchResultChannelViewModel>(context) {



    override fun setViewLayoutId(): Int {
        return R.layout.search_channel_view
    }
    /**
     * One adapter per view, kept across calls to setDataToView, with its items replaced each time.
     */
    private val adapter = ChannelRecyclerViewAdapter()

    override fun setDataToView(data: SearchResultChannelViewModel) {
        // Throws if the binding is still null; otherwise the layout's expressions read from this
        // model.
        dataBinding!!.setViewModel(data)

        // The explicit type arguments copy each channel view model into a list typed as
        // BaseComposableModel, the type setItems takes.
        adapter.setItems(data.channelItemViewViewModels.map<BaseViewModel, BaseComposableModel> { it })


        // A new chip manager replaces the previous one on every call, and auto-measure lets the
        // list size itself to its chips.
        val chipManager = ChipsLayoutManager()
        chipManager.isAutoMeasureEnabled = true
        dataBinding!!.recyclerView.layoutManager = chipManager
        dataBinding!!.recyclerView.adapter = adapter


    }

    override fun onRootClick(view: View) {

    }
}
