/*
 * Loads the module page for one classId and turns it into list items. load calls getPageNewsList
 * with the application's app id, the class id and the current pageNumber. It sends a success body
 * to onSuccess and every error variant to loadFail. onSuccess converts the bean's modules with
 * XhnRmtNewsModuleListConverterUtil and gives the listener both the raw bean and the converted
 * list.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtPageNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil

/**
 * 模块页（首页）：一次取全部模块，转成各模块卡片
 */
class PageModuleForXhnRmt(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private val mClassId: String) :
    MvvmBaseModel<XhnRmtPageNewsListBean, List<BaseViewModel>>(false, null, null, listener = iBaseModelListener) {

    override fun onSuccess(t: XhnRmtPageNewsListBean?, isFromCache: Boolean) {
        notifyResultToListener(t, XhnRmtNewsModuleListConverterUtil.convertModules(t, mClassId, true), isFromCache)
    }

    override suspend fun load() {
        // instance!! throws if the application instance is not set. An ApiError reports its body's
        // text, and the other two errors report their exception message, which may be null.
        when (val response = XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getPageNewsList(ComposeBaseApplication.instance!!.getAppId(), mClassId, pageNumber.toString())) {
            is NetworkResponse.Success -> onSuccess(response.body, false)
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    /**
     * A ResponseThrowable reaching onFailure goes through the same loadFail path as the errors in
     * load.
     */
    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
