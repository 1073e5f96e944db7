/*
 * View model for the benke search. Its SearchModel of type benke converts label, leader, service
 * and zhengwu rows into their matching view models, and passes the current keyword to service and
 * zhengwu rows. Any other row becomes a BenKeRecItem flagged with whether the page was a real
 * match. search() creates the model on first use and then starts the search.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.viewmodels

import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.SearchModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemViewViewModel
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel

/**
 * 犇客搜索：犇客内容、领导、便民服务、问政，每组前有标题；没搜到时为推荐内容
 */
class BenKeSearchViewModel : MvvmBaseViewModel<BaseViewModel>() {

    override fun createModel() = SearchModel("benke", this) { data, item ->
        val keyword = (model as SearchModel).keyword
        // Kinds match by exact string, and a null kind falls to the else branch.
        when (item.kind) {
            "label" -> LabelViewModel().apply { title = item.title }
            "leader" -> LeaderViewModel().apply { leaderMap = item.leader }
            "service" -> ServiceItemViewViewModel().apply {
                title = item.title
                this.keyword = keyword
                url = item.url
            }
            "zhengwu" -> ZWItemViewModel().apply {
                title = item.title
                content = item.content
                check_state = item.check_state
                check_info = item.check_info
                create_time = item.create_time
                type_title = item.type_title
                detail_url = item.url
                pics = item.pics?.map { ZWItemViewModel.Pic().apply { url = it } }
                this.keyword = keyword
            }
            else -> BenKeRecItem().apply {
                is_search_result = data.is_search_result
                this.item.id = item.id
                this.item.title = item.title
                this.item.url = item.url
            }
        }
    }

    fun search(keyword: String) {
        // Creates the model on first use if it is not set yet; the converter above also reads
        // model, which is set by the time any row is converted.
        if (model == null) model = createModel()
        (model as SearchModel).search(keyword)
    }
}
