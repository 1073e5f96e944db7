/*
 * Wraps the detail page's network calls in coroutines and adapts their NetworkResponse results to
 * the callers' callback interfaces. Each request starts a coroutine on a new MainScope and awaits
 * the service call. Success goes to onSuccess; each of the three error kinds goes to onFailure,
 * except in getDetailText, which reports failure through a bean. Detail bodies and related news
 * are converted by NewsDetailModelForXhnRmt, and image lists are parsed with Gson.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsActionApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBeanForXhnRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.IMG
import cn.com.elrotor.mobile.xhnnews.detail.model.NewsDetailModelForXhnRmt
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 文章详情的请求：详情、点赞、语音播报正文，以及详情里各块数据的解析。结果在主线程回调
 */
class NewsDetailModel {

    /**
     * 详情转为 News_detail 交给 callback；出错时 ResponseThrowable 的 code 为接口的错误码（如 404）
     */
    fun getNewsDetail(newsId: String?, classId: String?, zt: String, flag: Int, callback: MvvmNetworkObserver<Any>, from: String?) {
        MainScope().launch {
            val response = XhnRmtApi.getService(XhnRmtApiInterface::class.java)
                .getNewsDetail(newsId, ComposeBaseApplication.instance!!.getAppId(), classId)
            when (response) {
                is NetworkResponse.Success -> {
                    // 正文不是合法 base64 时按失败回调
                    val detail = try { NewsDetailModelForXhnRmt.toNewsDetail(response.body) } catch (e: Exception) {
                        callback.onFailure(ResponseThrowable(e.message, -1)); return@launch
                    }
                    callback.onSuccess(detail, false)
                }
                is NetworkResponse.ApiError -> callback.onFailure(ResponseThrowable(response.body?.message, response.code))
                is NetworkResponse.NetworkError -> callback.onFailure(ResponseThrowable(response.error.message, -1))
                is NetworkResponse.UnknownError -> callback.onFailure(ResponseThrowable(response.error?.message, -1))
            }
        }
    }

    /**
     * 点赞，成功后本地记下已赞
     */
    fun like(newsId: String, observer: MvvmNetworkObserver<VocBaseResponse>) {
        // The base parameters are extended with the news id and this device's id before the
        // request is sent.
        val params = ApixhncloudApi.getBaseParams()
        params["tid"] = newsId
        params["device_number"] = Tools.getDeviceId()
        MainScope().launch {
            when (val response = XhnRmtApi.getService(NewsActionApiInterface::class.java).like(params)) {
                is NetworkResponse.Success -> {
                    // This is recorded before the observer runs, so its onSuccess already sees the
                    // news as liked; a failure leaves no local record.
                    SharedPreferencesTools.setNewsLiked(newsId)
                    observer.onSuccess(response.body, false)
                }
                is NetworkResponse.ApiError -> observer.onFailure(ResponseThrowable(response.body?.message, response.code))
                is NetworkResponse.NetworkError -> observer.onFailure(ResponseThrowable(response.error.message, -1))
                is NetworkResponse.UnknownError -> observer.onFailure(ResponseThrowable(response.error?.message, -1))
            }
        }
    }

    /**
     * 语音播报用的正文纯文本
     */
    fun getDetailText(newsId: String, callback: BaseCallbackInterface<DetailTextBeanForXhnRmt>) {
        MainScope().launch {
            val response = XhnRmtApi.getService(NewsActionApiInterface::class.java).getDetailText(newsId)
            if (response is NetworkResponse.Success) {
                callback.onSuccess(response.body)
            } else {
                // Every failure returns an empty bean; only an ApiError carries a message, while
                // network and unknown errors leave it null.
                val error = DetailTextBeanForXhnRmt()
                error.message = (response as? NetworkResponse.ApiError)?.body?.message
                callback.onFailure(error)
            }
            // onFinish runs after both success and failure, so the caller can end a loading state
            // in one place.
            callback.onFinish()
        }
    }

    // 这一版的详情没有广告行
    fun getAdViewModel(adimg: String?): BaseViewModel? = null

    // 直播块只在融媒体（Rmt）后台的 pushlist 里
    fun getLiveViewModel(pushlist: String?): BaseViewModel? = null

    /**
     * Delegates to the same converter that builds the detail body.
     */
    fun getRelatedNews(related: String?): List<NewsNormalViewModel>? = NewsDetailModelForXhnRmt.parseRelatedNews(related)

    // 正文图片列表（json），解析失败为 null
    fun parseImgs(img: String?): List<IMG>? = GsonUtils.fromJson(img, object : TypeToken<List<IMG>>() {}.type)
}
