/*
 * Loads one page of comments or replies for a target id and hands them to a list listener. load
 * calls getCommentList when type is "0" and getReplyList otherwise. Each call sends pageNumber,
 * the id, the user's oauth_token and a timestamp string. BaseObserver routes the reply to
 * onSuccess, which flattens data.list into BaseViewModel items, or to onFailure.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentBean
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface

@SuppressLint("CheckResult")
class XiangWenCommentListModel(listener: IBaseModelListener<List<BaseViewModel>>,
                               /**
                               * 留言Id
                               */
                              val id: String,
        /**
         * 留言类型("0"与其他值调用不同的接口)
         */
                              val type: String) : MvvmBaseModel<XiangWenCommentBean, List<BaseViewModel>>(true, null, null, listener = listener) {

    override suspend fun load() {
        // The current time in milliseconds, as a string, is sent as the last argument. This makes
        // repeated requests for the same page differ in that value.
        val hashMap = System.currentTimeMillis().toString()
        // pageNumber comes from the base model and is sent as text.
        if ("0" == type) {
            TsApi.getService(XiangWenApiInterface::class.java)
                    .getCommentList(pageNumber.toString(), id, SharedPreferencesTools.getUserInfo("oauth_token"), hashMap)
                    .subscribe(BaseObserver(this,this))
        } else {
            TsApi.getService(XiangWenApiInterface::class.java)
                    .getReplyList(pageNumber.toString(), id, SharedPreferencesTools.getUserInfo("oauth_token"), hashMap)
                    .subscribe(BaseObserver(this,this))
        }
    }

    override fun onSuccess(t: XiangWenCommentBean, isFromCache: Boolean) {
        val items = ArrayList<BaseViewModel>()
        // Missing data, a null list or an empty list all give an empty items list rather than an
        // error.
        if (t.data != null && t.data!!.list != null && t.data!!.list!!.size > 0) {
            items.addAll(t.data!!.list!!)
        }
        // The listener is called even with an empty list, so an empty page is reported like any
        // other.
        notifyResultToListener(t, items, isFromCache)
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
