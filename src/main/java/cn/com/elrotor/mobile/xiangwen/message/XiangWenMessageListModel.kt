/*
 * Loads the user's message list in a single request with no paging and hands it to the listener.
 * load() calls getMessageList on the TuiGuangApi service with fixed arguments and the stored oauth
 * token, then subscribes a BaseObserver built from this model. onSuccess copies the response's
 * data list into a new ArrayList and passes it, with the bean, to notifyResultToListener.
 */
package cn.com.elrotor.mobile.xiangwen.message

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenMessageBean

class XiangWenMessageListModel(
    val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XiangWenMessageBean, List<BaseViewModel>>(
        isPaging = false, "xiangwen_my_message_model",
        predefined = null, listener = iBaseModelListener
    ) {

    override fun onSuccess(t: XiangWenMessageBean, isFromCache: Boolean) {
        val list = ArrayList<BaseViewModel>().apply {
            // Response items already have the BaseViewModel type, so they are added as they are,
            // with no conversion step as in the latest-feedback model.
            addAll(t.data)
        }
        notifyResultToListener(t, list, isFromCache)
    }

    /**
     * CheckResult is suppressed because the value returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override suspend fun load() {
        TuiGuangApi.getService(XiangWenApiInterface::class.java)
            .getMessageList("v2",
                9.toString(), 3.toString(),
                SharedPreferencesTools.getUserInfo(
                    "oauth_token"
                )
            )
            .subscribe(BaseObserver(this, this))
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }

}
