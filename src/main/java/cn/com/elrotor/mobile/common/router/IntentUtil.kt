/*
 * openRouter tests the router in a fixed order: detail types with a newsId, then topic types with
 * a newsId, then a video collection, and last a web page for its url. A detail or topic type whose
 * newsId is empty falls through to the web page branch. start decides whether the intent needs a
 * new task.
 */
package cn.com.elrotor.mobile.common.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivityCompsable

/**
 * 按 router 的新闻类型打开对应页面：有 id 的文章、视频文章（列表视频也按视频文章）、投票在详情页打开，
 * 专题在专题页打开，视频合集交给视频模块，其他类型在网页页面打开 router 的 url
 */
object IntentUtil {

    @JvmStatic
    fun openRouter(context: Context?, router: BaseRouter?) {
        // A null context or router opens nothing.
        if (context == null || router == null) return
        if (!TextUtils.isEmpty(router.newsId) && router.newsType in listOf(NewsType.NEWS, NewsType.DETAIL_VIDEO, NewsType.LIST_VIDEO, NewsType.VOTE)) {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra("newsID", router.newsId)
            intent.putExtra("classid", router.classId)
            intent.putExtra("title", router.title)
            // LIST_VIDEO is sent on as DETAIL_VIDEO, so the detail page sees only one video type.
            intent.putExtra("newsType", if (router.newsType == NewsType.LIST_VIDEO) NewsType.DETAIL_VIDEO else router.newsType)
            start(context, intent)
            return
        }
        if (!TextUtils.isEmpty(router.newsId) && router.newsType in listOf(NewsType.ZHUANTI, NewsType.ZHUANTI_TIMELINE, NewsType.ZHUANTI_LEADER, NewsType.ZHUANTI_QUICK)) {
            val intent = Intent(context, ZhuantiActivityCompsable::class.java)
            intent.putExtra("id", router.newsId)
            start(context, intent)
            return
        }
        when (router.newsType) {
            // This branch needs no newsId check and does not use the context. Its params go to the
            // media service as a JSON string.
            NewsType.VIDEO_COLLECTION -> {
                val params = BenVideoDetailParams()
                params.classId = router.classId
                params.videoId = router.newsId
                params.collectionId = router.collectionId
                params.collectionTitle = router.collectionTitle
                SPIInstance.mediaService.startBenCompilationVideoActivity(GsonUtils.toJson(params))
            }

            else -> {
                // Without a url nothing opens, for example for a NEWS router with an empty newsId
                // and an empty url.
                if (TextUtils.isEmpty(router.url)) return
                val intent = Intent(context, WebPageActivity::class.java)
                intent.putExtra("url", router.url)
                intent.putExtra("title", router.title)
                intent.putExtra("isShowTitle", true)
                start(context, intent)
            }
        }
    }

    // 从 Application 打开时需要新任务栈
    private fun start(context: Context, intent: Intent) {
        // An activity context starts the page in its own task. Any other context gets the new-task
        // flag.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
