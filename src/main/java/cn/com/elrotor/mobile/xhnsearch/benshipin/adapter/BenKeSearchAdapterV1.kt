/*
 * RecyclerView adapter that maps each item's view model class to a view type and builds the
 * matching view. Binding is left to the base adapter, with one extra step for ZWItemView rows,
 * which need the search keyword.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.adapter

import android.view.ViewGroup
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemView
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemViewViewModel
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemView
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel

/**
 * 犇客搜索结果：按条目的 view model 选行（标题、领导、服务、问政，其余为推荐内容行）
 */
class BenKeSearchAdapterV1 : BaseRecyclerViewAdapter() {

    /**
     * The numbers are only internal keys shared with onCreateViewHolder; a view model of any other
     * class gets 0 and is shown as a RecommendView.
     */
    override fun getItemViewType(position: Int) = when (mItems[position]) {
        is LabelViewModel -> 1
        is LeaderViewModel -> 2
        is ServiceItemViewViewModel -> 3
        is ZWItemViewModel -> 4
        else -> 0
    }

    /**
     * Every view is created from the parent's context with no layout inflation, and each is
     * wrapped in a plain BaseViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(
        when (viewType) {
            1 -> LabelView(parent.context)
            2 -> LeaderView(parent.context)
            3 -> ServiceItemView(parent.context)
            4 -> ZWItemView(parent.context, false)
            else -> RecommendView(parent.context)
        }
    )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.itemView as? ZWItemView)?.keyword = (mItems[position] as ZWItemViewModel).keyword
        super.onBindViewHolder(holder, position)
    }
}
