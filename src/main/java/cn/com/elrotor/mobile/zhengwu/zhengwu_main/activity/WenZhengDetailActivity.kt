/*
 * Shows one WenZheng item in an X5 web view. The "id" extra becomes articleId, which is passed to
 * WenZhengDetailModel.loadDetailBean. Its reply fills the zan and comment counts, the title and
 * previewUrl, and then loads that URL. onCreate has to read the id before loadData runs. Shoucang
 * state sits in the shoucangStatus LiveData, keyed by newsId (the MD5 of previewUrl), and is
 * updated by two Handler classes that receive ShoucangUtil results through a Messenger. Zan state
 * lives in liked and zanCount, which likeArticle and loadData both read and write.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.MD5Tools
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.services.zhengwu.IZhengWuService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.WZDetailBean
import cn.com.elrotor.mobile.zhengwu.databinding.ActivityWenzhengDetailBinding
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WenZhengDetailModel

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView
import com.elrotor.xhn.social_sdk_library.JSObject
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface

import java.lang.ref.WeakReference

/**
 * Implements SharePopupViewInterface so the share popup can call onShoucangClick and observe
 * getShoucangStatusLiveData.
 */
class WenZhengDetailActivity : BaseSlideBackActivity(), View.OnClickListener,
    SharePopupViewInterface {
    var pendingFlag = false
    var uri: Uri? = null
    /**
     * Seeded from the server in loadData, then incremented locally after a successful zan so the
     * count shown stays in step without a reload.
     */
    var zanCount = 0
    /**
     * Guards against repeated zan taps; set before the request starts and cleared again on
     * failure.
     */
    var liked = false
    private lateinit var viewBinding: ActivityWenzhengDetailBinding
    private var description = ""
    private var title = ""
    /**
     * Empty until loadData succeeds; newsId is derived from it, and the shoucang record and
     * comment start use it.
     */
    private var previewUrl: String = ""
    private val model = WenZhengDetailModel()
    /**
     * Set to the MD5 of previewUrl once a non-empty URL arrives; until then shoucang lookups and
     * deletes use its initial value.
     */
    var newsId = ""
    var articleId = ""
    private val loginService: ILoginService = VocServiceLoader.load(ILoginService::class.java)
    private val zhengWuService: IZhengWuService = VocServiceLoader.load(IZhengWuService::class.java)
    /**
     * Shared with the share popup through getShoucangStatusLiveData, and written only on the main
     * thread by updateShoucangStatus and the two handlers.
     */
    private val shoucangStatus = MutableLiveData<Boolean>()


    /**
     * Extends the X5 chrome client so geolocation requests get a user prompt and some JS confirm
     * dialogs are suppressed.
     */
    private fun setupWebChromeClient() {
        val myWebChromeClient = object : X5WebView.MyWebChromeClient(viewBinding.wzWebView, false) {
            //support geolocation
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissionsCallback
            ) {
                // Every exit from the dialog answers the callback: allow grants, deny and cancel
                // refuse, and the third argument false asks the web view not to remember the
                // choice.
                AlertDialog.Builder(this@WenZhengDetailActivity)
                    .setMessage("$origin 请求获取您的位置信息")
                    .setPositiveButton("允许") { _, _ ->
                        callback.invoke(origin, true, false)
                    }
                    .setNegativeButton("拒绝") { _, _ ->
                        callback.invoke(origin, false, false)
                    }
                    .setOnCancelListener {
                        // Back or outside-touch dismissal must also answer, otherwise the page's
                        // geolocation request would stay unanswered.
                        callback.invoke(origin, false, false)
                    }
                    .show()
            }

            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // Confirms whose text contains "安装最新" are cancelled without showing anything, and
                // returning true tells the web view the dialog was handled; all other confirms use
                // the default behaviour.
                return if (message.contains("安装最新")) {
                    result.cancel()
                    true
                } else {
                    super.onJsConfirm(view, url, message, result)
                }
            }
        }
        viewBinding.wzWebView.setWebChromeClient(myWebChromeClient)
    }

    /**
     * Picks delete when the LiveData is true and add otherwise, including when it is still null.
     * The value is not changed here; the handler sets it only when the result message arrives, so
     * a second tap before then repeats the same action.
     */
    private fun toggleShoucang() {
        if (shoucangStatus.value == true) {
            ShoucangUtil.deleteShoucang(
                this,
                SharedPreferencesTools.getUserInfo("oauth_token"),
                newsId,
                "",
                "0",
                Messenger(DelShoucangHandler(this))
            )
        } else {
            // Built from whatever loadData has set so far. PublishTime falls back to 0 when the
            // "publishTime" extra is missing, and itemType is computed from the same 6/0/0 values
            // given to IsAtlas, IsPic and IsBigPic.
            val bean = Shoucang()
            bean.newsID = newsId
            bean.flag = 1
            bean.IsAtlas = 6
            bean.IsPic = 0
            bean.PublishTime = intent.getLongExtra(
                "publishTime",
                0
            )
            bean.title = title
            bean.Url = previewUrl
            bean.pic = ""
            bean.IsBigPic = 0
            bean.BigPic = ""
            bean.isWz = true
            bean.ClassCn = intent.getStringExtra("classCn")
            bean.itemType = News_list.getFavItemType(6, 0, 0)
            ShoucangUtil.addShoucang(
                this,
                SharedPreferencesTools.getUserInfo("oauth_token"),
                bean,
                Messenger(AddShoucangHandler(this))
            )
        }
    }

    /**
     * Broadcast after a successful add or delete so RxBus subscribers can refresh their shoucang
     * data.
     */
    private fun postFavoritesEvent() {
        RxBus.getInstance().post(FavoritesEvent())
    }

    /**
     * liked is set before the call so a second tap during the request returns early. On success
     * the icon changes and the count goes up by one, for example 4 becomes "5". On failure liked
     * is reset so the user can retry, and the error text is shown.
     */
    private fun likeArticle() {
        if (liked) {
            return;
        }
        // 请求期间再点不重复点赞
        liked = true
        model.loadDetail(articleId, object : MvvmNetworkObserver<VocBaseResponse>() {
            override fun onSuccess(data: VocBaseResponse?, isFromCache: Boolean) {
                liked = true
                val imgZan = findViewById<ImageView>(R.id.img_zan)
                imgZan.setImageResource(R.mipmap.btn_liked)
                zanCount++
                val zanSumView = findViewById<VocTextView>(R.id.tv_zan_sum)
                zanSumView.text = "" + zanCount
            }

            override fun onFailure(e: ResponseThrowable) {
                liked = false
                Toast.makeText(this@WenZhengDetailActivity, e.message!!, Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Passed to the share popup as a method reference so it reads the same LiveData instance.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> = shoucangStatus

    /**
     * A missing "id" extra leaves articleId empty. The lambda given to initTips is the retry
     * action for the web view and simply reruns loadData.
     */
    private fun initIdAndTips() {
        articleId = intent.getStringExtra("id") ?: ""
        initTips(viewBinding.wzWebView) {
            loadData()
        }
    }

    /**
     * Comment clicks need a login: without one the user is sent to the login flow and the early
     * return also skips preventRepeatedClick.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_back -> {
                finish()
            }
            R.id.btn_pinglun,
            R.id.rl_pinglun -> {
                if (!SharedPreferencesTools.isLoggedIn()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.login(this)
                    return
                }
                zhengWuService.startComment(articleId, previewUrl, title)
            }
            R.id.ll_zan,
            R.id.tv_zan_sum -> {
                likeArticle()
            }
            R.id.web_page_refresh_vf -> {
                loadData()
            }
            // Shares the web view's current URL rather than previewUrl, so a page that has
            // navigated shares where it is now.
            R.id.web_page_share_iv -> {
                SPIInstance.shareService.share(
                    this,
                    viewBinding.wzWebView.url,
                    title,
                    description,
                    showShoucang = true,
                    newsId = articleId,
                    shoucangClick = this::toggleShoucang,
                    shoucangStatus = this::getShoucangStatusLiveData
                )
            }
        }
        // Reached by every click except the not-logged-in comment path, including ids not matched
        // above; it blocks further clicks on v for 2000 ms.
        CommonTools.preventRepeatedClick(v, 2000)
    }

    /**
     * Order matters: the id must be read before loadData, and views and web view clients must
     * exist before the first page load fires their callbacks.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWenzhengDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
            this,
            true,
            false,
            findViewById(R.id.detail_framelayout)
        )
        initIdAndTips()
        initViews()
        initWebView()
        showLoading(true)
        loadData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The first updateShoucangStatus runs before any data has arrived; loadData repeats it once
     * newsId and previewUrl are known.
     */
    private fun initViews() {
        updateShoucangStatus()
        findViewById<View>(R.id.ll_pinglun).visibility = View.GONE
        findViewById<View>(R.id.iv_share).visibility = View.GONE
        // iv_biaoqing stays visible only when the application-wide flag is on.
        if (!ComposeBaseApplication.isBiaoqingEnabled) {
            findViewById<View>(R.id.iv_biaoqing).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.ll_zan).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_pinglun).setOnClickListener(this)
        for (id in intArrayOf(R.id.title_back, R.id.btn_pinglun, R.id.tv_zan_sum, R.id.web_page_refresh_vf, R.id.web_page_share_iv)) {
            findViewById<View>(id).setOnClickListener(this)
        }
    }

    /**
     * Exposes JSObject to page scripts under the name "vmobile" and sends download requests to
     * openDownload.
     */
    private fun initWebView() {
        viewBinding.wzWebView.addJavascriptInterface(JSObject(viewBinding.wzWebView), "vmobile")
        viewBinding.wzWebView.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
            openDownload(url, userAgent, contentDisposition, mimetype)
        }
        // A null x5WebViewExtension means the system kernel is in use, so media autoplay is
        // allowed without a user gesture.
        if (viewBinding.wzWebView.x5WebViewExtension == null) { //非x5内核 视频兼容
            viewBinding.wzWebView.settings.mediaPlaybackRequiresUserGesture = false
        }
        viewBinding.wzWebView.setWebViewClient(
            object : X5WebView.MyWebViewClient(viewBinding.wzWebView) {
                override fun onPageFinished(webView: WebView, url: String) {
                    super.onPageFinished(webView, url)
                    // A finished page flips the refresh view to child 1 and hides the loading
                    // state; load errors show the error view with the web view's description.
                    viewBinding.webPageRefreshVf.setDisplayedChild(1)
                    hideLoading()
                }

                override fun onReceivedError(
                    webView: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    super.onReceivedError(webView, errorCode, description, failingUrl)
                    showError(true,description)
                }
            })
        setupWebChromeClient()
        // Creates the cookie sync manager for this context and syncs it, so stored cookies are
        // available to the pages loaded next.
        CookieSyncManager.createInstance(mContext)
        CookieSyncManager.getInstance().sync()
    }

    override fun onShoucangClick() {
        toggleShoucang()
    }

    /**
     * getShoucangStatus returns an int; only 1 counts as stored, and every other value maps to
     * false.
     */
    private fun updateShoucangStatus() {
        val isShoucang =
            ShoucangUtil.getShoucangStatus(this, newsId, "", "0", previewUrl)
        shoucangStatus.value = isShoucang == 1
    }

    /**
     * Hands the URL to any activity that handles ACTION_VIEW. The user agent, disposition and MIME
     * type are not used, and when no activity matches nothing happens.
     */
    private fun openDownload(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String
    ) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }

    }

    /**
     * On a refresh, when previewUrl is already known, the page reloads at once and shows child 0.
     * On the first load the loading state and child 1 are shown instead. Both paths then fetch the
     * detail again.
     */
    fun loadData() {
        if (!TextUtils.isEmpty(previewUrl)) {
            viewBinding.wzWebView.loadUrl(previewUrl)
            viewBinding.webPageRefreshVf.setDisplayedChild(0)
        } else {
            showLoading(true)
            viewBinding.webPageRefreshVf.setDisplayedChild(1)
        }
        // A successful reply replaces articleId with NewsID. newsId is recomputed only when
        // priview_url is non-empty, so an empty URL keeps the previous newsId. Null data shows the
        // error view, and a failure only hides the loading state.
        model.loadDetailBean(articleId, object : MvvmNetworkObserver<WZDetailBean>() {
            override fun onSuccess(value: WZDetailBean, isFromCache: Boolean) {
                val bean = value.data
                if( bean != null) {
                    zanCount = bean.ZanCount
                    val zanSumView = findViewById<VocTextView>(R.id.tv_zan_sum)
                    zanSumView.text = bean.ZanCount.toString()
                    val pinglunSumView = findViewById<VocTextView>(R.id.tv_comment_sum)
                    pinglunSumView.text = bean.CommentCount.toString()
                    articleId = bean.NewsID
                    title = bean.Title
                    description = bean.Title
                    liked = bean.IsZan
                    if (liked) {
                        val imgZan = findViewById<ImageView>(R.id.img_zan)
                        imgZan.setImageResource(R.mipmap.btn_liked)
                    }
                    previewUrl = bean.priview_url
                    if (previewUrl.isNotEmpty()) {
                        newsId = MD5Tools.getMD5Str(previewUrl)
                    }
                    updateShoucangStatus()
                    viewBinding.wzWebView.loadUrl(previewUrl)
                    viewBinding.webPageRefreshVf.setDisplayedChild(0)
                } else {
                    showError(true, "数据丢失了！")

                }
                hideLoading()
            }

            override fun onFailure(e: ResponseThrowable?) {
                hideLoading()
            }

        })
    }

    /**
     * Holds the activity weakly so a pending message does not keep a finished activity alive. arg1
     * of -99 or -1 shows the message text, 1 marks the item as stored and posts FavoritesEvent,
     * and other values are ignored.
     */
    class AddShoucangHandler(activity: WenZhengDetailActivity?) : Handler() {
        var activityRef: WeakReference<WenZhengDetailActivity?> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                when (msg.arg1) {
                    -99, -1 -> {
                        MyToast.show(activityRef.get(), msg.obj as String)
                    }
                    1 -> {
                        activityRef.get()!!.shoucangStatus.value = true
                        MyToast.show(activityRef.get(), msg.obj as String)
                        activityRef.get()!!.postFavoritesEvent()
                    }
                }
            }
        }

    }

    /**
     * Mirrors AddShoucangHandler for deletes, except that a result of 1 sets the shoucang status
     * to false.
     */
    class DelShoucangHandler(activity: WenZhengDetailActivity?) : Handler() {
        var activityRef: WeakReference<WenZhengDetailActivity?> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                when (msg.arg1) {
                    -99, -1 -> {
                        MyToast.show(activityRef.get(), msg.obj as String)
                    }
                    1 -> {
                        activityRef.get()!!.shoucangStatus.value = false
                        MyToast.show(activityRef.get(), msg.obj as String)
                        activityRef.get()!!.postFavoritesEvent()
                    }
                }
            }
        }

    }
}
