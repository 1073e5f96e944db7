/*
 * Records a like for a news item locally, then posts it to the server and ignores the outcome.
 */
package com.evnedor.wxhn.newslist.home.views.video.zan

import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsActionApiInterface
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 视频点赞：本地记为已赞（dianzan 里的 news-<id>），再报给服务端，结果不提示
 */
object VideoZanUtil {
    @JvmStatic
    fun like(newsId: String?) {
        SharedPreferencesTools.setNewsLiked(newsId)
        val params = ApixhncloudApi.getBaseParams()
        params["tid"] = newsId ?: ""
        // Runs on a new main scope and nothing reads the response. The local mark is already set,
        // so the item stays liked whatever the request returns.
        MainScope().launch { XhnRmtApi.getService(NewsActionApiInterface::class.java).like(params) }
    }
}
