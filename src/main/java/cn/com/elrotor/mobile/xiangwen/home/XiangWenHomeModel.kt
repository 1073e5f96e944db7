/*
 * Fetches the home payload through XiangWenApiInterface.getHomeData, subscribing a BaseObserver
 * built from the model itself, and onSuccess turns the payload into the item list for the
 * listener. A non-null data block yields four view models in order: SummaryViewModel,
 * GridViewPagerViewModel, BroadcastViewModel and XiangwenBannerViewModel. Each falls back to an
 * empty instance when its part is missing. A null data block yields an empty list.
 */
package cn.com.elrotor.mobile.xiangwen.home

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel

/**
 * 首页数据：列表依次为概况、宫格区、广播区、横幅区
 */
class XiangWenHomeModel(listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(false, "xiangwen_home_pref", null, listener = listener) {

    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        val data = t.data
        val list = arrayListOf<BaseViewModel>()
        if (data != null) {
            list.add(data.summary ?: SummaryViewModel())
            // grids is appended into the new model's own items list, so a null grids leaves that
            // list empty rather than null.
            list.add(GridViewPagerViewModel().apply { data.grids?.let { items.addAll(it) } })
            list.add(BroadcastViewModel().apply {
                headline = data.headline
                data.broadcasts?.let { broadcasts = it }
            })
            list.add(data.banner ?: XiangwenBannerViewModel())
        }
        // Runs even when data is null, so the listener still hears of the response and receives an
        // empty list.
        notifyResultToListener(t, list, isFromCache)
    }

    override suspend fun load() {
        TsApi.getService(XiangWenApiInterface::class.java)
            .getHomeData(SharedPreferencesTools.getUserInfo("oauth_token"))
            .subscribe(BaseObserver(this, this))
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
