/*
 * Registered through AutoService as the INewsService implementation. The open methods build
 * intents from the application context and start them through ForegroundManager. openColumn and
 * openSpecialChannel both end in openChannel, which passes only the title and classId. The three
 * favorite methods share request, which fills the base cloud parameters with the news id, url and
 * title. It then calls the chosen NewsActionApiInterface endpoint in a coroutine and maps the
 * NetworkResponse result to the observer.
 */
package cn.com.elrotor.mobile.xhnnews

import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsActionApiInterface
import cn.com.elrotor.mobile.xhnnews.newspaper.NewspaperActivity
import com.google.auto.service.AutoService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 新闻模块的服务：栏目页、读报页、文章的服务端收藏
 */
@AutoService(INewsService::class)
class NewsServiceImpl : INewsService {

    // 特色栏目（10086）：它的栏目页
    override fun openSpecialChannel() = openChannel("特色栏目", "10086")

    // 栏目页：该栏目的新闻列表
    override fun openChannel(channelName: String?, channelId: String?, newsType: Int) {
        // newsType is accepted but not put on the intent.
        val intent = Intent(ComposeBaseApplication.appContext, ColumnActivity::class.java)
            .putExtra("title", channelName).putExtra("classId", channelId)
        ForegroundManager.getInstance().startActivity(intent)
    }

    // 栏目的新闻列表按 classId 取
    override fun openColumn(isSubscribe: Boolean, title: String, columnId: String, url: String, type: String, classId: String, newsType: Int) =
        openChannel(title, classId, newsType)

    override fun openNewspaper() {
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, NewspaperActivity::class.java))
    }

    override fun checkFavorite(newsId: String?, url: String?, title: String?, observer: MvvmNetworkObserver<VocBaseResponse>) {
        // call is a lambda with a NewsActionApiInterface receiver, so checkFavorite here is the
        // service endpoint, not this class's method.
        request(newsId, url, title, observer) { checkFavorite(it) }
    }

    override fun addFavorite(newsId: String?, url: String?, title: String?, observer: MvvmNetworkObserver<VocBaseResponse>) {
        request(newsId, url, title, observer) { addFavorite(it) }
    }

    override fun deleteFavorite(newsId: String?, url: String?, title: String?, observer: MvvmNetworkObserver<VocBaseResponse>) {
        request(newsId, url, title, observer) { deleteFavorite(it) }
    }

    // 结果在主线程交给 observer
    private fun request(
        newsId: String?, url: String?, title: String?, observer: MvvmNetworkObserver<VocBaseResponse>,
        call: suspend NewsActionApiInterface.(Map<String, String>) -> NetworkResponse<VocBaseResponse>
    ) {
        val params = ApixhncloudApi.getBaseParams()
        // Null values are sent as empty strings, so the keys are always present.
        params["tid"] = newsId ?: ""
        params["url"] = url ?: ""
        params["title"] = title ?: ""
        // A new MainScope is created for each call.
        MainScope().launch {
            // Success passes the body. An API error passes the body's message with the response
            // code, and network and unknown errors pass the exception message with code -1.
            when (val response = XhnRmtApi.getService(NewsActionApiInterface::class.java).call(params)) {
                is NetworkResponse.Success -> observer.onSuccess(response.body, false)
                is NetworkResponse.ApiError -> observer.onFailure(ResponseThrowable(response.body?.message, response.code))
                is NetworkResponse.NetworkError -> observer.onFailure(ResponseThrowable(response.error.message, -1))
                is NetworkResponse.UnknownError -> observer.onFailure(ResponseThrowable(response.error?.message, -1))
            }
        }
    }
}
