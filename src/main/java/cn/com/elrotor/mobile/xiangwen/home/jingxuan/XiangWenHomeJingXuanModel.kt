/*
 * Requests one page through getJingXuan, sending the inherited pageNumber as a string together
 * with the stored user value, with a BaseObserver built from the model itself. onSuccess maps each
 * complaint in the response to a view model through CommonViewModelConvertUtils. onFailure passes
 * the throwable's message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.home.jingxuan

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
 * 精选：投诉和话题，分页
 */
class XiangWenHomeJingXuanModel(listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, "xiangwen_home_jingxuan_pref", null, listener = listener) {

    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        // A missing data block or complaints list becomes an empty list, and that empty list still
        // reaches the listener.
        val list = t.data?.complaints?.map { CommonViewModelConvertUtils.toViewModel(it) } ?: emptyList()
        notifyResultToListener(t, list, isFromCache)
    }

    override suspend fun load() {
        TsApi.getService(XiangWenApiInterface::class.java)
            .getJingXuan(pageNumber.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
            .subscribe(BaseObserver(this, this))
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
