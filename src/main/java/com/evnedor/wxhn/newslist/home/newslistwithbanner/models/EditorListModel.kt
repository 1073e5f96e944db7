/*
 * Loads the editor-recommended news list page by page and turns each raw item into an
 * EditorSubViewModel that carries day-group markers. load() requests the page for the current
 * pageNumber and sends every failing response to loadFail. A successful body goes through
 * onSuccess, which converts the items, flags where each calendar day starts and ends, and hands
 * the list to the listener. lastTimestamp is kept between calls so the first item of a later page
 * can be compared with the last item of the page before it.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity.EditorSubViewModel

class EditorListModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    /**
     * Holds the router timestamp of the last item from the most recent non-empty page. It stays 0
     * until a page with items has been processed.
     */
    var lastTimestamp: Long = 0//上一条时间戳
    override fun onSuccess(t: XhnRmtNewsListBean, isFromCache: Boolean) {
        var list: MutableList<EditorSubViewModel> = mutableListOf()
        val newsListMap = t.data
        val dataMap = newsListMap?.newsList
        if (newsListMap != null && dataMap != null) {
            for (item in dataMap) {
                // Items whose conversion returns null are skipped, so indices in list can differ
                // from those in newsList.
                val viewModel =  XhnRmtNewsListConverterUtil.createViewModel(item, "")
                if (viewModel != null) {
                    viewModel.router = XhnRmtNewsListConverterUtil.buildRouter(item)
                    //构建EditorSubViewModel
                    val editorSubViewModel = EditorSubViewModel()
                    editorSubViewModel.viewModel = viewModel
                    list.add(editorSubViewModel)
                }
            }
            // When list is empty, the range 0..-1 is empty and this loop does nothing.
            for (i in 0..(list.size - 1)) {
                val model = list[i]
                // The first item of the first page always starts a day group, so lastTimestamp is
                // not consulted for it.
                if (isFirstPage() && i == 0) {
                    model.isFirstOfDay = true
                } else {
                    var previousTimestamp =
                        if (i == 0) lastTimestamp else list[i - 1].viewModel.router.timestamp
                    var currentTimestamp: Long = list[i].viewModel.router.timestamp
                    // Both values are scaled by 1000 before isSameDay, so a router timestamp of
                    // 1700000000 is passed as 1700000000000.
                    previousTimestamp *= 1000
                    currentTimestamp *= 1000
                    if (!DateUtil.isSameDay(
                            previousTimestamp,
                            currentTimestamp
                        )
                    ) {
                        model.isFirstOfDay = true
                    }
                }

                // The last item of a page is never flagged isLastOfDay, because the item that
                // follows it is on the next page.
                if (i < list.size - 1) {
                    val nextTimestamp: Long = list[i + 1].viewModel.router.timestamp
                    val currentTimestamp: Long = model.viewModel.router.timestamp
                    if (!DateUtil.isSameDay(nextTimestamp * 1000, currentTimestamp * 1000)) {
                        model.isLastOfDay = true
                    }
                }
            }
            if (list.isNotEmpty()) {
                // Saved only after the flags are set, so the comparison at i == 0 above still used
                // the previous page's value.
                lastTimestamp = list[list.size - 1].viewModel.router.timestamp
            }
        }

        // Also reached when data or newsList is null, in which case the listener receives an empty
        // list.
        notifyResultToListener(t, list, isFromCache)
    }

    @SuppressLint("CheckResult")
    override suspend fun load() {
        val networkResponse =
            XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getEditorNewsList(pageNumber.toString(), System.currentTimeMillis().toString(), "1")
        // ApiError reports the string form of its body, while NetworkError and UnknownError report
        // the throwable's message, which may be null.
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

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
