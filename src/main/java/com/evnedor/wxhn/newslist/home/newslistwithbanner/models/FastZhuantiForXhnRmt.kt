/*
 * Loads one page of news for the column identified by mClassId and converts the items into view
 * models for the listener. load() queries the news list with the application's app id, the class
 * id and the current pageNumber. On success it calls onSuccess, and every other response goes to
 * loadFail. onSuccess records latestId on the first page, stores the returned menus for this class
 * id, and builds a list of routed view models.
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
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class FastZhuantiForXhnRmt(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private val mClassId: String) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    /**
     * Updated only when the first page is processed, so later pages leave it as it was.
     */
    var latestId = ""

    override fun onSuccess(t: XhnRmtNewsListBean?, isFromCache: Boolean) {
        val list: MutableList<BaseViewModel> = java.util.ArrayList()
        if (isFirstPage()) {
            latestId = t?.data?.latestId.toString()
        }

        // Runs for every page that succeeds and happens before any item conversion.
        XhnRmtNewsListConverterUtil.saveMenus(t!!.data!!.menus, mClassId)

        // A null newsList is treated as an empty list, so the listener still receives an empty
        // result.
        for (itemData in t.data?.newsList ?: listOf()) {
            val viewModel =
                XhnRmtNewsListConverterUtil.createViewModel(itemData, mClassId)
                    ?.apply {
                        router = XhnRmtNewsListConverterUtil.buildRouter(itemData)
                    }
            if (viewModel != null) {
                list.add(viewModel)
            }
        }

        notifyResultToListener(
            t,
            list,
            isFromCache
        )
    }

    override suspend fun load() {
        val networkResponse =
            XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getNewsList(        ComposeBaseApplication.instance!!.getAppId()
                , mClassId,  pageNumber.toString())
        // Both error branches report the throwable's message, which may be null, while ApiError
        // reports the string form of its body.
        when (networkResponse) {
            is NetworkResponse.ApiError -> {
                loadFail(networkResponse.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(networkResponse.error?.message)
            }
            is NetworkResponse.Success -> {
                onSuccess(networkResponse.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(networkResponse.error?.message)
            }
        }
    }

    /**
     * 获取数据失败
     */
    override fun onFailure(e: ResponseThrowable) {
        // Follows the same failure path that load() uses for error responses.
        loadFail(e.message)
    }
}
