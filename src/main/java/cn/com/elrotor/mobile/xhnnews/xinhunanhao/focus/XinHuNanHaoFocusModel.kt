/*
 * Loads one page of the focus feed for the current app and turns it into list items. load() calls
 * the API with the current page number and sends each response kind either to onSuccess or to
 * loadFail. On the first page only, onSuccess builds one XinHuNanHaoFocusViewModel that holds
 * every followed account. It then appends a no-picture news card for each post and hands the
 * combined list to the listener in one call.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusFeedBean
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * 关注页数据：第一项是关注的号（XinHuNanHaoFocusViewModel），其后是它们发的新闻
 */
class XinHuNanHaoFocusModel(listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XinHuNanHaoFocusFeedBean, List<BaseViewModel>>(true, null, null, listener = listener) {

    override suspend fun load() {
        // The !! requires the application instance to exist before loading; each error kind passes
        // whatever message it has, and ApiError also passes its code.
        when (val response = XhnRmtApi.getService(XinHuNanHaoApiInterface::class.java)
            .getFocusFeed(ComposeBaseApplication.instance!!.getAppId(), "$pageNumber")) {
            is NetworkResponse.ApiError -> loadFail(response.body?.message, response.code)
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.Success -> onSuccess(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    override fun onSuccess(t: XinHuNanHaoFocusFeedBean, isFromCache: Boolean) {
        val viewModels = mutableListOf<BaseViewModel>()
        // 只有首页带关注的号
        if (isFirstPage()) {
            // Added even when focusList is null or empty, so a first-page result always has at
            // least one item, e.g. zero accounts and zero posts still gives a list of size 1.
            viewModels.add(XinHuNanHaoFocusViewModel().also { focus ->
                t.data?.focusList?.forEach {
                    focus.focusList.add(XinHuNanHaoRecommendItemViewModel().apply {
                        id = it.id
                        name = it.name
                        avatar = it.avatar
                        description = it.description
                        url = it.url
                        fansCount.value = it.fansCount
                        // Every account in this list is one the user follows, so its button starts
                        // as followed.
                        isFocused.value = true
                    })
                }
            })
        }
        t.data?.list?.forEach { post ->
            // 列表按 model 类找卡片：发的新闻画成无图新闻
            viewModels.add(NoPictureViewModel().apply {
                title = post.title
                router = BaseRouter().also {
                    // id and newsId both take the post id.
                    it.id = post.id
                    it.newsId = post.id
                    // 新湖南号的文章（id 以 _media 结尾）在文章页打开
                    it.newsType = NewsType.NEWS
                    it.title = post.title
                    it.url = post.url
                }
            })
        }
        // For a later page with no posts this passes an empty list.
        notifyResultToListener(t, viewModels, isFromCache)
    }

    override fun onFailure(e: ResponseThrowable?) {
        // A null exception or message is reported as an empty string.
        loadFail(e?.message ?: "")
    }
}
