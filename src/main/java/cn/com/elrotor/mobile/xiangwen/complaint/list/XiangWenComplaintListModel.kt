/*
 * Fetches one page of complaints for a kind and an optional type, sending the page number and the
 * stored oauth_token. Each returned complaint is converted into an item view model before the
 * listener is notified.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

/**
 * 投诉列表：kind 为 type（按类型）、mine（我的投诉）或 followed（我关注的投诉）
 */
class XiangWenComplaintListModel(listener: IBaseModelListener<List<BaseViewModel>>, private val kind: String, private val type: String?) :
    MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, null, null, listener = listener) {

    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        // Each complaint goes through CommonViewModelConvertUtils.toViewModel. A missing data or
        // complaints field yields an empty list rather than null.
        notifyResultToListener(t, t.data?.complaints?.map { CommonViewModelConvertUtils.toViewModel(it) } ?: emptyList(), isFromCache)
    }

    override suspend fun load() {
        // pageNumber comes from the base model and is sent as text, so page 2 goes out as "2". The
        // token is passed as getUserInfo returns it.
        TsApi.getService(XiangWenApiInterface::class.java)
            .getComplaintList(kind, type, pageNumber.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
            .subscribe(BaseObserver(this, this))
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
