/*
 * Runs the complaint keyword search page by page and converts each returned complaint into a
 * list-item view model. setKeyword stores the search term and restarts from the first page. load
 * sends that term with the current pageNumber, and onSuccess tags each complaint with the term
 * before conversion and reports the list to the listener.
 */
package cn.com.elrotor.mobile.xiangwen.search

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

/**
 * 投诉搜索
 */
class XiangWenSearchModel(val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    private var keyword: String? = null
    /**
     * Cleared when a refresh load starts and set again from the refresh reply, so it holds the
     * value from the latest first-page response.
     */
    var pageKey: String? = null

    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        val list = mutableListOf<BaseViewModel>()
        t.data?.complaints?.let {
            if (it.size > 0) {
                it.forEach { item: Complaint ->
                    item.keyword = keyword
                    list += CommonViewModelConvertUtils.toViewModel(item)
                }
            }
        }
        // Only a refresh reply updates pageKey; next-page replies leave it as it was, and a
        // refresh reply with null data leaves it null after the clear in load.
        if (isRefresh()) {
            t.data?.let { pageKey = it.pageKey }
        }
        notifyResultToListener(t, list, isFromCache)
    }


    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        // Any keyword change, including null, discards the current pages and reloads from the
        // start.
        refresh()
    }

    override suspend fun load() {
        if (isRefresh()) {
            pageKey = null
        }
        TsApi.getService(XiangWenApiInterface::class.java)
                .searchComplaint(keyword, pageNumber.toString()).subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))

    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message);
    }
}
