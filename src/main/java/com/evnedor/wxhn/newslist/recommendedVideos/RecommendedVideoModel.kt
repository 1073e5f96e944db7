/*
 * Pages recommended videos for one news id and column id. Each load requests the current page and
 * routes the response to onSuccess or loadFail. The first page replaces the single
 * RecommendedVideoData and fills in the lead video. Every page then appends only the converted
 * items that are VideoViewModel. On success the listener gets either a one-item list holding that
 * same accumulated object, or an empty list.
 */
package com.evnedor.wxhn.newslist.recommendedVideos

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.api.RecommendedVideoApiInterface
import com.evnedor.wxhn.newslist.recommendedVideos.api.RecommendedVideoBean

/**
 * 推荐视频分页：首页建一个 RecommendedVideoData（顶部视频和第一页推荐），后面的页追加到它的 items，
 * 每页回调的都是这一个 RecommendedVideoData
 */
class RecommendedVideoModel(
    listener: IBaseModelListener<List<BaseViewModel>>,
    private val newsId: String,
    private val classId: String
) : MvvmBaseModel<RecommendedVideoBean, List<BaseViewModel>>(true, null, null, listener) {

    /**
     * Shared across pages, so later pages append to the object the first page already delivered.
     */
    private var videoData = RecommendedVideoData()

    override fun onSuccess(t: RecommendedVideoBean, isFromCache: Boolean) {
        if (isFirstPage()) {
            // A fresh object on each first page, so a refresh drops earlier items instead of
            // appending to them. If data.news is null, the lead fields stay empty.
            videoData = RecommendedVideoData()
            t.data?.news?.let { news ->
                videoData.contentId = news.tid
                videoData.baseViewModel = XhnRmtNewsListConverterUtil.createViewModel(news, classId)
                // The server's support value becomes zanCount.
                videoData.rmtNewsItem = RecommendedVideoData.RmtNewsItem(news.tid, news.title, news.className, news.absContent, news.support)
                videoData.newsList.ClassCn = news.className
                videoData.newsList.absContent = news.absContent
                videoData.newsList.support = news.support
            }
        }
        // Records whether this page added a video. A later page that adds none reports an empty
        // list, marking the end of the list. The first page is always reported, so the lead video
        // still shows.
        var added = false
        t.data?.newsList?.forEach { item ->
            val viewModel = XhnRmtNewsListConverterUtil.createViewModel(item, classId)
            // Other converted types are dropped; for example, a page of 10 items with 8 videos
            // adds 8.
            if (viewModel is VideoViewModel) {
                // Marks the card as part of the recommended list before it is added.
                viewModel.isRecommendedVideo = true
                videoData.items.add(viewModel)
                added = true
            }
        }
        // 没有新的推荐时回调空页，列表到底
        notifyResultToListener(t, if (added || isFirstPage()) listOf(videoData) else emptyList(), isFromCache)
    }

    override suspend fun load() {
        // The page number tracked by the base class is sent as a string.
        val networkResponse = XhnRmtApi.getService(RecommendedVideoApiInterface::class.java)
            .getRecommendedVideos(newsId, classId, pageNumber.toString())
        // Each of the four handled responses ends in onSuccess or loadFail. Error messages may be
        // null.
        when (networkResponse) {
            is NetworkResponse.Success -> onSuccess(networkResponse.body, false)
            is NetworkResponse.ApiError -> loadFail(networkResponse.body?.message)
            is NetworkResponse.NetworkError -> loadFail(networkResponse.error?.message)
            is NetworkResponse.UnknownError -> loadFail(networkResponse.error?.message)
        }
    }

    /**
     * Failures reported through the base class also end in loadFail with the throwable's message.
     */
    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
