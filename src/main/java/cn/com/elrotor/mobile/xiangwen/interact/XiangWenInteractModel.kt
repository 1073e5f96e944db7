/*
 * Fetches one page of interact items through getInteractList, sending type and the inherited
 * pageNumber as strings together with the stored user value. The response list goes to the
 * listener unchanged, or as an empty list when data or its list is null. onFailure passes the
 * throwable's message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.interact

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenInteractBean

/**
 * 互动消息，type 0 为官方回复，1 为互动消息
 */
class XiangWenInteractModel(listener: IBaseModelListener<List<BaseViewModel>>, private val type: Int) :
    MvvmBaseModel<XiangWenInteractBean, List<BaseViewModel>>(true, null, null, listener = listener) {

    override fun onSuccess(t: XiangWenInteractBean, isFromCache: Boolean) {
        notifyResultToListener(t, t.data?.list ?: emptyList(), isFromCache)
    }

    override suspend fun load() {
        TsApi.getService(XiangWenApiInterface::class.java)
            .getInteractList(type.toString(), pageNumber.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
            .subscribe(BaseObserver(this, this))
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
