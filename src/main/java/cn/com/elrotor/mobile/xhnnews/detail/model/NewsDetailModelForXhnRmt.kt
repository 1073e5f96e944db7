/*
 * Fetches one news article's detail and hands it to a listener as a single News_detail row. load
 * starts the detail request alongside related-news and push-list requests. It converts the detail
 * body with toNewsDetail, stores the other two bodies on the row as JSON strings, and reports
 * through notifyResultToListener or loadFail. The companion functions need no instance:
 * toNewsDetail maps the response bean field by field, decoding Base64 text and serialising nested
 * objects with Moshi, and parseRelatedNews turns the stored related JSON back into list view
 * models. mTid decides both which service serves the detail and whether the two extra requests
 * run.
 */
package cn.com.elrotor.mobile.xhnnews.detail.model

import android.text.TextUtils
import android.util.Base64

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.Media
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailBeanForRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.Theme
import cn.com.elrotor.mobile.xhnnews.detail.bean.Topic
import cn.com.elrotor.mobile.xhnnews.detail.bean.Video

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Vote
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * mTid is sent as the article id to every request, while class_id goes only to the XhnRmtApi
 * detail request.
 */
class NewsDetailModelForXhnRmt(
    private val iBaseModelListener: IBaseModelListener<List<News_detail>>,
    private val mTid: String?,
    private val class_id: String?,
) : MvvmBaseModel<Any?, List<News_detail>>(false, null, null, listener = iBaseModelListener) {

    fun onDetailResult(result: NewsDetailBeanForRmt?, isFromCache: Boolean) {

    }

    /**
     * The cast is to a nullable type, so a null result passes through, while a non-null result of
     * another type throws ClassCastException here.
     */
    override fun onSuccess(result: Any?, isFromCache: Boolean) {
        result as NewsDetailBeanForRmt?
        onDetailResult(result, isFromCache)
    }

    /**
     * A 404 keeps both the text "404" and the numeric code; every other failure passes only its
     * message, with no code.
     */
    override fun onFailure(e: ResponseThrowable) {
        if (e.code == 404) {
            loadFail("404", 404)
        } else {
            loadFail(e.message)
        }
    }

    override suspend fun load() {
        // Returns at once, and the result arrives later, on the main thread, through
        // notifyResultToListener or loadFail. Nothing here cancels the launched work.
        coroutineScope.launch {
            // async starts each request at once, so the detail, related and push-list calls run
            // concurrently and the awaits below wait only for the slowest of them.
            val loadDetailApi = async {
                // When BaseRouter.isXhnHao(mTid) is true, the detail comes from the
                // IXinHuNanHaoService network API, keyed by the id BaseRouter.getXhnHaoId derives
                // from mTid, rather than from XhnRmtApi.
                if (BaseRouter.isXhnHao(mTid)) {
                    VocServiceLoader.load(IXinHuNanHaoService::class.java).getNetworkApi().getService(XhnHaoApiInterface::class.java).getNewsDetail(
                        BaseRouter.getXhnHaoId(mTid), ComposeBaseApplication.instance!!.getAppId()
                    )
                } else {
                    XhnRmtApi.instance.getService(XhnRmtApiInterface::class.java).getNewsDetail(
                        mTid, ComposeBaseApplication.instance!!.getAppId(), class_id
                    )
                }
            }
            // For such ids no related or push-list request is made; both deferreds are null, the
            // safe-call awaits below yield null, and those fields of the row stay unset.
            val noRelated = BaseRouter.isXhnHao(mTid)
            val loadRelatedApi = if (noRelated) null else async {
                XhnRmtApi.instance.getService(XhnRmtApiInterface::class.java).getRelatedNews(
                    mTid, ComposeBaseApplication.instance!!.getAppId()
                )
            }
            // The current time in milliseconds is sent as a string with each push-list request.
            val loadPushListApi = if (noRelated) null else async {
                XhnRmtApi.instance.getService(XhnRmtApiInterface::class.java).getPushList(
                    mTid, ComposeBaseApplication.instance!!.getAppId(), System.currentTimeMillis().toString()
                )
            }
            // Failures of the related and push-list calls are never reported; only a Success
            // result is used below, and any other result leaves that field at News_detail's
            // default.
            val responseRelated = loadRelatedApi?.await()
            val responsePushList = loadPushListApi?.await()
            val responseDetail = loadDetailApi.await()
            // Each non-success branch calls loadFail and ends the coroutine without delivering
            // data; ApiError is the only branch that passes a code, together with the error body's
            // toString.
            when (responseDetail) {
                is NetworkResponse.ApiError -> {
                    loadFail(responseDetail.body?.toString(), responseDetail.code)
                }
                is NetworkResponse.NetworkError -> {
                    loadFail(responseDetail.error?.message)
                }
                is NetworkResponse.UnknownError -> {
                    loadFail(responseDetail.error?.message)
                }
                is NetworkResponse.Success -> {
                    // toNewsDetail can throw, for example when the body is not a
                    // NewsDetailBeanForRmt or contentBase64 fails to decode; the catch turns that
                    // into loadFail, and return@launch skips the notify below, so the listener
                    // gets exactly one outcome.
                    val news_detail = try {
                        toNewsDetail(responseDetail.body as NewsDetailBeanForRmt)
                    } catch (e: Exception) {
                        loadFail(e.message)
                        return@launch
                    }
                    //填充其他字段
                    (responseRelated as? NetworkResponse.Success)?.let {
                        //转换相关推荐
                        news_detail.related = MoshiUtils.moshi.adapter(NewsRelatedForRmt::class.java)
                            .toJson(it.body) ?: ""
                    }
                    (responsePushList as? NetworkResponse.Success)?.let {
                        //转换热门新闻
                        news_detail.pushlist = MoshiUtils.moshi.adapter(XhnRmtNewsListBean::class.java)
                            .toJson(it.body) ?: ""
                    }

                    // The listener receives a one-element list with isFromCache false, because
                    // this path reads only from the network.
                    notifyResultToListener(null, listOf(news_detail), false)
                }

            }
        }

    }

    companion object {

        /**
         * [newsDetailPackage] 新闻详情包
         * 转换为News_detail
         */
        fun toNewsDetail(newsDetailPackage: NewsDetailBeanForRmt): News_detail {
            val data = newsDetailPackage

            // Fields are read through data.data; numeric fields fall back to 0 and nullable text
            // is copied as is.
            val news_detail = News_detail()
            news_detail.ID = data.data?.tid
            // ClassID is overwritten only by a non-empty classId, so a null or empty value from
            // the server keeps the row's existing value.
            if (!TextUtils.isEmpty(data.data?.classId)) {
                news_detail.ClassID = data.data?.classId
            }
            // Description and collect state are copied only when ComposeBaseApplication.isXhnApp
            // is set; otherwise desc and isStore keep their defaults.
            if (ComposeBaseApplication.isXhnApp) {
                news_detail.desc = data.data?.description
                news_detail.isStore = data.data?.isCollect ?: 0//收藏
            }
            news_detail.css_type = data.data?.cssType ?: 0
            news_detail.title = data.data?.title
            data.data?.shareDesc?.let {
                news_detail.share_desc = it
            }
            news_detail.Source = data.data?.source
            data.data?.shareImg?.let {
                news_detail.share_img = it
            }
            news_detail.channelId = data.data?.channelId
            news_detail.channelType = data.data?.channelType
            data.data?.channelName?.let {
                news_detail.channelName = it
            }
            news_detail.icon_like = data.data?.iconLike
            news_detail.icon_liked = data.data?.iconLiked
            //解码
            news_detail.Content = data.data?.contentBase64
            val contentData: ByteArray = Base64.decode(news_detail.Content, Base64.DEFAULT)
            news_detail.Content = String(contentData)
            // Each decode has its own try, so a bad textContentBase64 does not leave tuji_info unset.
            try {
                if (!data.data?.textContentBase64.isNullOrEmpty()) {
                    val txtData =
                        Base64.decode(data.data?.textContentBase64, Base64.DEFAULT)
                    news_detail.content_text = String(txtData)
                }
            }catch (e:Exception){
                // 数据不是base64编码时解码会抛出异常
                e.message
            }
            try {
                if (!data.data?.tujiInfo.isNullOrEmpty()) {
                    val tujiInfo = Base64.decode(data.data?.tujiInfo, Base64.DEFAULT)
                    news_detail.tuji_info = String(tujiInfo)
                }
            }catch (e:Exception){
                // 数据不是base64编码时解码会抛出异常
                e.message
            }

            news_detail.Editor = data.data?.editor
            news_detail.Author = data.data?.author
            news_detail.PublishTime = data.data?.publishTime ?: 0L
            news_detail.ClassCn = data.data?.className
            news_detail.Url = data.data?.url
            news_detail.absContent = data.data?.description
            data.data?.video?.let {
                news_detail.video = MoshiUtils.moshi.adapter(Video::class.java).toJson(it) ?: ""
            }
            news_detail.pic = data.data?.pictureUrl
            news_detail.Hits = data.data?.readNumber ?: 0
            news_detail.reply = data.data?.commentNumber ?: 0
            // replynumber is the text form of commentNumber, for example 12 becomes "12", and
            // stays unset when the count is null, while reply falls back to 0.
            data.data?.commentNumber?.let {
                news_detail.replynumber = it.toString()
            }
            news_detail.zan = data.data?.supportNumber ?: 0
            news_detail.isreply = data.data?.canComment ?: 0
            news_detail.issupport = data.data?.canSupport ?: 0
            news_detail.isGoushou = data.data?.isGoushou ?: 0
            // tnum counts the gallery entries and tuji holds them as a JSON array, so three
            // entries give tnum 3; with a null or empty list both keep their defaults.
            if (data.data?.tuji?.isNotEmpty() == true) {
                news_detail.tnum = data.data?.tuji?.size ?: 0
                if (news_detail.tnum > 0) {
                    news_detail.tuji = MoshiUtils.moshi.adapter(List::class.java).toJson(data.data?.tuji) ?: ""
                }
            }
            // Each collection is stored as a JSON string through a raw List adapter, and a null
            // toJson result becomes an empty string; a null source list leaves the field
            // untouched.
            data.data?.contentImages?.let {
                news_detail.img = MoshiUtils.moshi.adapter(List::class.java).toJson(it) ?: ""
            }
            data.data?.contentAudio?.let {
                news_detail.audio = MoshiUtils.moshi.adapter(List::class.java).toJson(it) ?: ""
            }
            data.data?.contentVideo?.let {
                news_detail.contentvideo = MoshiUtils.moshi.adapter(List::class.java).toJson(it) ?: ""
            }
            data.data?.huati?.let {
                news_detail.huati = MoshiUtils.moshi.adapter(List::class.java).toJson(it) ?: ""
            }
            data.data?.adList?.let {
                news_detail.adimg = MoshiUtils.moshi.adapter(List::class.java).toJson(it) ?: ""
            }
            news_detail.editor_text = data.data?.editText
            data.data?.shareDesc?.let {
                news_detail.share_desc = it
            }
            data.data?.shareImg?.let {
                news_detail.share_img = it
            }
            data.data?.isMedia?.let {
                news_detail.is_media = it
            }
            data.data?.media?.let {
                news_detail.media = MoshiUtils.moshi.adapter(Media::class.java).toJson(it) ?: ""
            }
            data.data?.isTopic?.let {
                news_detail.is_topic = it
            }
            data.data?.topic?.let {
                news_detail.topic = MoshiUtils.moshi.adapter(Topic::class.java).toJson(it) ?: ""
            }
            data.data?.isTheme?.let {
                news_detail.is_theme = it
            }
            data.data?.theme?.let {
                news_detail.theme = MoshiUtils.moshi.adapter(Theme::class.java).toJson(it) ?: ""
            }
            news_detail.news_type = data.data?.newsType ?: 0
            data.data?.vote?.let {
                news_detail.vote = MoshiUtils.moshi.adapter(Vote::class.java).toJson(it) ?: ""
            }
            return news_detail
        }

        /**
         * Reads back the related JSON that load stores with the NewsRelatedForRmt adapter. A null
         * or empty string gives null, whereas a parse that yields no items gives an empty list.
         */
        fun parseRelatedNews(relatedString: String?): MutableList<NewsNormalViewModel>? {
            val relatedList = arrayListOf<NewsNormalViewModel>()

            if (!TextUtils.isEmpty(relatedString)) {
                val relatedBean: NewsRelatedForRmt? =
                    MoshiUtils.fromJson(relatedString, NewsRelatedForRmt::class.java)
                // Items for which buildNewsNormalViewModel returns null are dropped; each kept
                // model gets the router built from its own source item.
                relatedBean?.items?.forEach { item ->
                    XhnRmtNewsListConverterUtil.buildNewsNormalViewModel(item, "", true, false)
                        ?.let {
                            it.router = XhnRmtNewsListConverterUtil.buildRouter(item)
                            relatedList.add(it as NewsNormalViewModel)
                        }
                }
                return relatedList
            }
            return null
        }
    }
}
