package cn.com.elrotor.mobile.xhnnews.detail.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.base.util.FileUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.changesize.ChangeSizeFrameLayout
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemWebviewBinding
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.xhnnews.detail.bean.Audio
import cn.com.elrotor.mobile.xhnnews.detail.bean.ContentVideo
import cn.com.elrotor.mobile.xhnnews.detail.bean.IMG
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * 详情页Native源码相关
 *
 */
class NewsDetailWebView(context: Context?) :
    BaseCustomView<NewsDetailItemWebviewBinding, NewsDetailWebViewModel>(context) {
    private lateinit var webViewClient: X5WebView.MyWebViewClient

    private lateinit var webChromeClient: WebChromeClient


    private var newsDetail: News_detail? = null
    private var imgs: List<IMG>? = null
    private var imgUrls: Array<String?>? = null
    private var audios: List<Audio>? = null

    private val logTag: String = "NewsDetailWebView"

    private val model: NewsDetailModel = NewsDetailModel()

    init {
        webViewClient = object : X5WebView.MyWebViewClient(dataBinding.webView) {
            /**
             * WebView 加载结束或者加载页面的一部分时调用
             */
            override fun onPageFinished(
                view: WebView,
                url: String,
            ) {
                super.onPageFinished(view, url)
                // The page reports its full height back through jsCallback.resize once loading
                // ends, so the WebView is sized to fit all of its content.
                view.loadUrl("javascript:jsCallback.resize(document.documentElement.offsetHeight)")
            }
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String,
            ): Boolean {
                var r = false

                // Web links never navigate inside this view. handleUrl may consume the link;
                // otherwise it is opened through openUrlHelper. Returning true stops the WebView
                // from loading it, and other schemes fall back to the default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {

                    if (!dataBinding.webView.handleUrl(url)) {
                            SPIInstance.webViewService.openUrl(ComposeBaseApplication.appContext, url)
                    }
                    r = true
                } else {
                    r = super.shouldOverrideUrlLoading(view, url)
                }
                return r
            }
        }
        webChromeClient = object : X5WebView.MyWebChromeClient(dataBinding.webView, false) {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult,
            ): Boolean {
                return super.onJsAlert(null, url, message, result)
            }

            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult,
            ): Boolean {
                return super.onJsConfirm(view, url, message, result)
            }

            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                Logcat.D(logTag, "onProgressChanged-$newProgress")
            }
        }

        dataBinding.webView.webViewClient = webViewClient
        dataBinding.webView.webChromeClient = webChromeClient
        val webSettings: WebSettings = dataBinding.webView.settings
        val textSize: String =
            ChangeSizeFrameLayout.getWebFontSize(SharedPreferencesTools.getTextSizeGlobal(ComposeBaseApplication.appContext))
        // textZoom is a percentage, so the font size factor is multiplied by 100. For example,
        // "1.2" becomes 120.
        webSettings.textZoom = (java.lang.Double.parseDouble(textSize) * 100f).toInt()

        initWebView()
        // createInstance has to run before getInstance is called.
        CookieSyncManager.createInstance(context)
        //Cookie同步管理器
        CookieSyncManager.getInstance().sync()
        // Registration lets onWordSizeEvent receive WordSizeEvent. onDestroy unregisters it.
        RxBus.getInstance().register(this)
    }

    private fun initWebView() {
        dataBinding.webView.addJavascriptInterface(object :
            Any() {
            /**
             * 点击图片跳转到图集界面
             */
            @JavascriptInterface
            fun onClickImage(position: Int) {
                val extras = Intent()
                extras.putExtra("point", position)
                extras.putExtra("imgs", imgUrls)
                extras.putExtra(
                    "title",
                    newsDetail!!.title
                )
                extras.putExtra("from", 1)
                extras.putExtra(
                    "hits",
                    newsDetail!!.Hits
                )
                SPIInstance.imageBrowserService.startImageBrowser(extras)
            }

            @SuppressLint("CheckResult")
            @JavascriptInterface
            fun onClickPlayAudio(position: Int) {
                // A position at or past the end of the list, or a missing audio list, is ignored.
                if (audios != null && audios!!.size > position) {
                    val audio = audios!![position]
                    // The player call is hopped onto the main thread, because this method is
                    // called from the JavaScript thread.
                    Observable.just(Any())
                        .subscribeOn(
                            AndroidSchedulers.mainThread()
                        )
                        .observeOn(AndroidSchedulers.mainThread()).subscribe { it: Any ->
                            if (SPIInstance.audioPlayerService != null) {
                                SPIInstance.audioPlayerService!!.playData(
                                    context,
                                    AiBroadcastViewModel(
                                        2, "",
                                        audio.title, audio.url
                                    )
                                )
                            }
                        }
                }
            }

            /**
             * 点击分享
             */
            @JavascriptInterface
            fun share(data: String?) {
                dataBinding.webView.post(kotlinx.coroutines.Runnable {
                    try {

                        val json = JSONObject(data)
                        // getString throws JSONException when a key is missing. The catch shows a
                        // toast and nothing is shared.
                        var title = json.getString("share_title")
                        var desc = json.getString("share_des")
                        var imgUrl = json.getString("share_img")
                        var url = json.getString("share_url")
                        SPIInstance.shareService.share(
                            context = dataBinding.webView.context,
                            url = if (url != null && !url.isEmpty()) url else newsDetail!!.Url,
                            title = if (title != null && !title.isEmpty()) title else newsDetail!!.title,
                            description = if (desc != null && !desc.isEmpty()) desc else newsDetail!!.share_desc,
                            img = if (imgUrl != null && !imgUrl.isEmpty()) imgUrl else newsDetail!!.share_img,
                            newsId = newsDetail?.ID,
                            classId = newsDetail?.ClassID.toString()
                        ) { null }

                    } catch (e: JSONException) {
                        MyToast.show("分享数据有误")
                        e.printStackTrace()
                    }
                })

            }

            @JavascriptInterface
            fun resize(height: Float) {
                // Calls from JavaScript arrive off the UI thread, so the layout change is posted
                // to the view's thread.
                dataBinding.webView.post(kotlinx.coroutines.Runnable {
                    // The height from JavaScript is in CSS pixels, so it is scaled by density. For
                    // example, 800 at density 3.0 gives a view 2400 px tall, with the width set to
                    // the screen width.
                    val lp = LinearLayout.LayoutParams(
                        dataBinding.webView.context.resources.displayMetrics.widthPixels,
                        (height * dataBinding.webView.context.resources.displayMetrics.density).toInt()
                        //这个height要乘系统的density呦
                    )
                    dataBinding.webView.layoutParams = lp
                })
            }
        }, "jsCallback")
    }

    private fun changeFontSize(size: String) {
        try {
            // A text size that does not parse lands in the catch block, and the current zoom is
            // kept.
            dataBinding.webView.settings.textZoom = (java.lang.Double.parseDouble(size) * 100).toInt()
            Logcat.D(
                "changeFontSize",
                "" + (java.lang.Double.parseDouble(size) * 100).toInt()
            )
            // A new text size changes how tall the content is, so the height is measured and
            // resized again.
            dataBinding.webView.loadUrl("javascript:jsCallback.resize(document.documentElement.offsetHeight)")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onWordSizeEvent(event: WordSizeEvent?) {
        if (event != null) {
            val textSize: String? = ChangeSizeFrameLayout.getWebFontSize(event.size)
            changeFontSize(textSize!!)
        }
    }

    fun refreshView(

    ) {

        // Each image placeholder ref in Content is swapped for an img tag that calls onClickImage
        // with its index i. imgUrls stores the same URL at index i, so the gallery opens on the
        // tapped picture.
        imgs = model.parseImgs(newsDetail!!.img)
        if (imgs != null && !imgs!!.isEmpty()) {
            // imgUrls is only rebuilt when images exist. With no images, it keeps whatever value
            // it had before.
            imgUrls = arrayOfNulls(imgs!!.size)
            for (i in imgs!!.indices) {
                val img = imgs!![i]
                //加入图片点击的js事件
                val refimg =
                    String.format(
                        Locale.getDefault(),
                        "<img src=\"%s\" onclick=\"jsCallback.onClickImage(%d)\"/>",
                        img.url, i
                    )
                Logcat.I("ref=" + img.ref)
                Logcat.I("refimg=$refimg")

                if (newsDetail!!.Content.contains(img.ref)) {
                    Logcat.I("iscontains " + img.ref)
                }
                newsDetail!!.Content =
                    newsDetail!!.Content.replace(img.ref, refimg)
                imgUrls!![i] = img.url
            }
        }
        if (!TextUtils.isEmpty(newsDetail!!.audio)) {
            val json = Gson()
            // When a detail has no audio, audios is not reset here.
            audios =
                json.fromJson(newsDetail!!.audio, object : TypeToken<List<Audio>>() {}.type)
            if (audios!!.size > 0) {
                for (i in audios!!.indices) {
                    val audio = audios!![i]
                    if (null != audio) {
                        // 重新赋值 title
                        audio.title = (if (TextUtils.isEmpty(audio.title)) newsDetail!!.title else audio.title)
                    }
                    // Index i is written into the audio markup so a tap can be matched to
                    // audios[i] in onClickPlayAudio.
                    val a = String.format(
                        NewsDetailHtml.html_audio, i,
                        audio?.title
                    )
                    newsDetail!!.Content =
                        audio?.ref?.let {
                            newsDetail!!.Content.replace(
                                it,
                                a
                            )
                        } ?: newsDetail!!.Content
                }
            }
        }
        if (!TextUtils.isEmpty(newsDetail!!.contentvideo)) {
            val json = Gson()
            val videos: List<ContentVideo> =
                json.fromJson(newsDetail!!.contentvideo, object : TypeToken<List<ContentVideo>>() {}.type)
            if (videos.size > 0) {

                for (video in videos) {
                    val a = String.format(
                        NewsDetailHtml.html_video,
                        video.poster, video.src
                    )
                    newsDetail!!.Content = newsDetail!!.Content.replace(
                        video.ref,
                        a
                    )
                }
            }
        }
        var newDetailCss =
            SharedPreferencesTools.getNewsDetailCss(newsDetail!!.css_type)
        if (ComposeBaseApplication.fontFaceEnabled) {
            newDetailCss =
                newDetailCss.replace("/*font_face*/", NewsDetailHtml.FONT_FACE)
        }
        newDetailCss = """<style type="text/css">
${newDetailCss}
</style>
"""

        var newDetailPlusJs =
            SharedPreferencesTools.getNewsDetailJs(newsDetail!!.css_type)
        // When no script is stored for this css_type, the bundled newsDetailPlus.js asset is
        // loaded instead.
        newDetailPlusJs = if (TextUtils.isEmpty(newDetailPlusJs)) {
            "<script type=\"text/javascript\" src=\"file:///android_asset/newsDetailPlus.js\"></script>\n"
        } else {
            """<script type="text/javascript">
${newDetailPlusJs}
</script>
"""
        }
        val tpl: String = FileUtils.getConfigFromAsserts(
            ComposeBaseApplication.appContext,
            "newsDetail.html"
        )
        // The template's bracketed placeholders are filled in the order shown. [content] receives
        // the Content already rewritten with image, audio and video markup.
        val html: String = tpl.replace(
            "[app]",
             context.getString(R.string.application_name)
        )

        //替换引用css
        .replace("[newsDetailCss]", newDetailCss)
            .replace("[newDetailPlusJs]", newDetailPlusJs)
            .replace("[content]", newsDetail!!.Content)
        // 加载网页从[xxx.js][xxx.css]获取相关引用文件
            .replace(
                "[videoShareCss]",
                if (resources.getBoolean(R.bool.is_share_news_detail_video)) "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/video-js.css\">\n" else ""
            ) // 分享视频相应的Dom节点
            .replace(
                "[videoShareJs]",
                if (resources.getBoolean(R.bool.is_share_news_detail_video)) """<script type="text/javascript" src="file:///android_asset/video.min.js"></script>
<script type="text/javascript">
${SharedPreferencesTools.getNewsVideoShareJs()}</script>
""" else ""
            ) // 分享视频相应的Dom节点

        dataBinding.webView.loadDataWithBaseURL("file:///android_asset", html, "text/html", "utf-8", null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * The WebView is destroyed and the view leaves RxBus, so later font size events no longer
     * reach this view.
     */
    override fun onDestroy() {
        dataBinding.webView.destroy()
        RxBus.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onPause() {
        dataBinding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        dataBinding.webView.onResume()
        super.onResume()
    }

    override fun setViewLayoutId(): Int {
        return R.layout.news_detail_item_webview
    }

    override fun setDataToView(data: NewsDetailWebViewModel?) {
        // The view refreshes only when the serialized detail differs from the current one,
        // compared ignoring case. Null data or an unchanged detail leaves the page as it is. This
        // matters because refreshView rewrites Content in place.
        if (data?.newsDetail != null && !GsonUtils.toJson(data?.newsDetail)
                .equals(GsonUtils.toJson(newsDetail), true)
        ) {
            newsDetail = data.newsDetail

            refreshView()
        }
    }

    override fun onRootClick(view: View) {

    }

}
