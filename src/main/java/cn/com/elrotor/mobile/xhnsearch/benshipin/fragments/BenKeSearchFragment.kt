/*
 * Shows BenKe search results in a data-bound RecyclerView inside a SmartRefreshLayout. The
 * MvvmFragment base gets its view model from createViewModel, which here always returns a
 * BenKeSearchViewModel. Pull-to-refresh, load-more and the retry tip each go through a companion
 * helper to that model's refresh or loadNextPage, and submitKeyword starts a new search. Every
 * response comes back through onNetworkResponded. That method stops both spinners, shows the
 * recommendation title only for recommended items, and replaces the adapter's items.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.search.SearchInterface
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.benshipin.adapter.BenKeSearchAdapterV1
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem
import cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels.BenKeSearchViewModel
import cn.com.elrotor.mobile.xhnsearch.databinding.FragmentBenkeSearchBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

class BenKeSearchFragment : MvvmFragment<FragmentBenkeSearchBinding, MvvmBaseViewModel<*>, Any>(), SearchInterface {
    /**
     * One adapter per fragment instance: onViewCreated attaches it, and onNetworkResponded
     * replaces its items on each updated response.
     */
    private var adapter: BenKeSearchAdapterV1 = BenKeSearchAdapterV1()

    companion object {

        // The cast holds because createViewModel always supplies a BenKeSearchViewModel; the
        // refresh is started on that model.
        fun refreshFromLayout(activity: BenKeSearchFragment, refreshLayout: RefreshLayout?) {
            (activity.viewModel as BenKeSearchViewModel).refresh()
        }

        fun loadMoreFromLayout(activity: BenKeSearchFragment, refreshLayout: RefreshLayout?) {
            (activity.viewModel as BenKeSearchViewModel).loadNextPage()
        }

        fun retryFromTips(activity: BenKeSearchFragment) {
            (activity.viewModel as BenKeSearchViewModel).refresh()
        }


    }

    /**
     * A null viewModel skips the search through the safe cast, but a null keyword throws at the
     * !!.
     */
    override fun submitKeyword(keyword: String?) {
        (viewModel as BenKeSearchViewModel?)?.search(
            keyword!!
        )
    }

    override fun createViewModel(): MvvmBaseViewModel<*> {
        return newSearchViewModel()
    }

    fun newSearchViewModel(): BenKeSearchViewModel {
        return BenKeSearchViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_benke_search
    }

    /**
     * Both spinners are stopped on every response because this method cannot tell whether a
     * refresh or a load-more asked for it. When dataUpdated is false, nothing else changes.
     */
    override fun onNetworkResponded(sender: ArrayList<Any>?, dataUpdated: Boolean) {
        (viewDataBinding as FragmentBenkeSearchBinding).smartRefreshLayout.finishRefresh()
        (viewDataBinding as FragmentBenkeSearchBinding).smartRefreshLayout.finishLoadMore()
        if (dataUpdated) {
            showSuccess()

            // 有搜索结果时不显示推荐文字
            (viewDataBinding as FragmentBenkeSearchBinding).recommendTitle.visibility = View.GONE
            // A null or empty result leaves the title hidden. For example, a first item that is a
            // BenKeRecItem with is_search_result false shows the title, while a first item of any
            // other type keeps it hidden.
            if (sender?.isNotEmpty() == true) {
                // Only the first item decides the title: it shows only when the first item is a
                // recommendation (a BenKeRecItem that is no search result).
                if (sender[0] is BenKeRecItem) {
                    val recWrap = sender[0] as BenKeRecItem
                    if (!recWrap.is_search_result){
                        (viewDataBinding as FragmentBenkeSearchBinding).recommendTitle.visibility = View.VISIBLE
                    }else{
                        (viewDataBinding as FragmentBenkeSearchBinding).recommendTitle.visibility = View.GONE
                    }
                }

            }
            // The whole list replaces the adapter's contents, so a load-more response is expected
            // to carry every item shown so far, not just the new page.
            adapter.setItems(sender as List<BaseViewModel>)
        }
    }

    override fun onViewCreated() {
        (viewDataBinding as FragmentBenkeSearchBinding).recyclerView.layoutManager = GridLayoutManager(context, 1)
        (viewDataBinding as FragmentBenkeSearchBinding).recyclerView.adapter = adapter

        (viewDataBinding as FragmentBenkeSearchBinding).smartRefreshLayout.setOnRefreshListener { refreshFromLayout(this, it) }
        (viewDataBinding as FragmentBenkeSearchBinding).smartRefreshLayout.setOnLoadMoreListener { loadMoreFromLayout(this, it) }
        // The retry tip also goes through the view model's refresh, just as a pull-to-refresh
        // does.
        initTips((viewDataBinding as FragmentBenkeSearchBinding).smartRefreshLayout, { retryFromTips(this) }, false)
    }

    override fun getFragmentTag(): String {
        return "BenKeSearchFragment"
    }

    override fun onHidden() {
    }
}
