/*
 * Fetches latest-feedback complaints page by page and turns them into list items for the listener.
 * load() sends the page number, the cursor and the stored oauth token to getLatestFeedback on the
 * TsApi service and subscribes a BaseObserver built from this model. onSuccess maps each complaint
 * through CommonViewModelConvertUtils and passes the bean and the list to notifyResultToListener.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback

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
 * Pages (isPaging = true), unlike XiangWenMessageListModel, which passes false.
 */
class LatestFeedbackModel(val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(
        isPaging = true,
        cacheKey = "xiangwen_home_latest_feedback_pref",
        predefined = null,
        listener = iBaseModelListener
    ) {

    // 分页游标，刷新时重置
    var pageCursor: String? = null

    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        val list = arrayListOf<BaseViewModel>()
        // A missing data block or a null complaints list gives an empty list, which is still
        // reported to the listener.
        if (t.data?.complaints != null) {
            for (complaint in t.data?.complaints!!) {
                list.add(
                    CommonViewModelConvertUtils.toViewModel(complaint)
                )
            }
        }
        // The raw bean travels with the converted list, and isFromCache is passed on unchanged.
        notifyResultToListener(t, list, isFromCache)
    }

    override suspend fun load() {
        if (isRefresh()) {
            // Clearing the cursor on refresh makes the request start over instead of continuing
            // from the previous position.
            pageCursor = null
        }
        // 调用 API 获取数据
        TsApi.getService(XiangWenApiInterface::class.java)
            .getLatestFeedback(pageNumber.toString(), pageCursor, SharedPreferencesTools.getUserInfo(
                "oauth_token"))
            .subscribe(BaseObserver(this, this))
    }

    override fun onFailure(e: ResponseThrowable) {
        // Only the error message is forwarded to loadFail.
        loadFail(e.message)
    }

}
