/*
 * Shows one article in an X5 web view, with a comment counter and share, complaint and follow
 * controls. onCreate reads the article fields from the intent, wires the clicks, configures the
 * web view, shows the loading state and then calls loadContent. loadContent loads the page and
 * asks XiangWenDetailModel for the comment count. The follow state also comes from the model: it
 * is re-queried on every onResume and changed by the follow button, and both paths end in
 * handleFollowResult, which swaps the button icon. The intent must be parsed first, because the
 * model drops any request whose id or type is empty.
 */
package cn.com.elrotor.mobile.xiangwen.detail

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean
import cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentActivity
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenDetailBinding
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView
import com.elrotor.xhn.social_sdk_library.JSObject
import org.jetbrains.anko.startActivity

class XiangWenDetailActivity : BaseSlideBackActivity(), View.OnClickListener {
    lateinit var viewBinding: ActivityXiangWenDetailBinding
    /**
     * These four start empty and stay empty when the matching extra is missing. The model then
     * skips every request for this screen, and an empty url shows the error view.
     */
    private var articleId: String = ""
    private var type: String = ""
    private var title: String = ""
    private var url: String = ""
    /**
     * Set from the is_complaint extra. It only decides whether the follow button is visible.
     */
    private var showFollowButton: Boolean = false
    private val model = XiangWenDetailModel()

    /**
     * A logged-in user gets a blocking dialog and a follow request, and both the success and
     * failure callbacks dismiss that dialog. A logged-out user gets a toast and is sent to the
     * login service instead.
     */
    private fun toggleFollow() {
        if (SharedPreferencesTools.isLoggedIn()) {
            showCustomDialog("加载中...", true)
            model.followAuthor(articleId, type, BaseObserver(null, object :
                MvvmNetworkObserver<XiangWenFollowBean>() {
                override fun onFailure(e: ResponseThrowable) {
                    Toast.makeText(
                        this@XiangWenDetailActivity,
                        e.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                    dismissCustomDialog()
                }

                override fun onSuccess(t: XiangWenFollowBean, isFromCache: Boolean) {
                    // A null data field leaves the follow icon as it was.
                    t.data?.let { handleFollowResult(it) }
                    dismissCustomDialog()
                }

            }))
        } else {
            MyToast.show(ComposeBaseApplication.context, "您还未登录,请先登录")
            VocServiceLoader.load(ILoginService::class.java)
                .login(this)
        }
    }

    /**
     * A silent re-query of the follow state. Failures are ignored, and nothing happens when no
     * user is logged in.
     */
    private fun refreshFollowStatus() {
        if (SharedPreferencesTools.isLoggedIn()) {
            model.fetchFollowStatus(articleId, type, BaseObserver(null, object :
                MvvmNetworkObserver<XiangWenFollowBean>() {
                override fun onFailure(e: ResponseThrowable?) {
                }

                override fun onSuccess(t: XiangWenFollowBean, isFromCache: Boolean) {
                    t.data?.let { handleFollowResult(it) }
                }

            }))
        }
    }

    private fun initViews() {
        // The like area is always hidden on this screen. The other three views send their clicks
        // to onClick.
        findViewById<View>(R.id.ll_zan).visibility = View.GONE
        findViewById<View>(R.id.iv_share).setOnClickListener(this)
        findViewById<View>(R.id.ll_pinglun).setOnClickListener(this)
        findViewById<View>(R.id.rl_pinglun).setOnClickListener(this)
        viewBinding.btnBack.setOnClickListener(this)
        viewBinding.btnFollow.setOnClickListener(this)
    }

    private fun parseIntentExtras() {
        // Each missing string extra becomes an empty string rather than null.
        articleId = intent.getStringExtra("id") ?: ""
        url = intent.getStringExtra("url") ?: ""
        type = intent.getStringExtra("type") ?: ""
        title = intent.getStringExtra("title") ?: ""
        viewBinding.tvTitle.text = title
        // 投诉（is_complaint）才能关注
        showFollowButton = intent.getBooleanExtra("is_complaint", false)
        // initTips receives the web view and loadContent as its callback.
        initTips(viewBinding.mWebView) { loadContent() }
    }

    /**
     * Visibility is set before the listeners are attached. btnFollow still gets the onClick
     * listener even when it is hidden.
     */
    private fun initClickListeners() {
        if (showFollowButton) {
            viewBinding.btnFollow.visibility = View.VISIBLE
        } else {
            viewBinding.btnFollow.visibility = View.GONE
        }
        initViews()
        // This lambda opens the complaint-type screen directly, with no extras.
        viewBinding.btnComplaint.setOnClickListener {
            startActivity<XiangWenComplaintTypeActivity>()
        }
    }

    private fun initWebView() {
        // Makes a JSObject bound to this web view callable from page scripts under the name
        // "vmobile".
        viewBinding.mWebView.addJavascriptInterface(
            JSObject(viewBinding.mWebView),
            "vmobile"
        )
        // 下载链接交由系统处理
        viewBinding.mWebView.setDownloadListener { url, userAgent, contentDisposition, mimetype, length ->
            try {
                // Hands any download URL to whichever app handles ACTION_VIEW. If no app can, the
                // exception is only logged and the user sees nothing.
                this@XiangWenDetailActivity.startActivity(Intent().apply {
                    action = "android.intent.action.VIEW"
                    data = Uri.parse(url)
                })
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        val x5WebViewExtension = viewBinding.mWebView.x5WebViewExtension
        // Autoplay without a user gesture is enabled only when the X5 extension is absent.
        if (x5WebViewExtension == null) {
            viewBinding.mWebView.settings.mediaPlaybackRequiresUserGesture = false
        }
        viewBinding.mWebView.webViewClient =
            object : X5WebView.MyWebViewClient(viewBinding.mWebView) {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Ends the loading state that onCreate started before loadContent.
                    hideLoading()
                }

                override fun onReceivedError(
                    webView: WebView,
                    i: Int,
                    s: String,
                    s1: String
                ) {
                    super.onReceivedError(webView, i, s, s1)
                    // Shows the error view with the description text the client received.
                    showError(true, s)
                }
            }
        setWebChromeClient()
        // createInstance must run before getInstance. sync then flushes the cookies for the page
        // about to load.
        CookieSyncManager.createInstance(mContext)
        CookieSyncManager.getInstance().sync()
    }

    private fun loadContent() {
        // 加载文章内容
        if (!TextUtils.isEmpty(url)) {
            viewBinding.mWebView.loadUrl(url)
        } else {
            showError(true)
        }
        model.fetchCommentCount(articleId, type, BaseObserver(null, object :
            MvvmNetworkObserver<XiangWenCommentNumBean>() {
            override fun onFailure(e: ResponseThrowable?) {
            }

            override fun onSuccess(value: XiangWenCommentNumBean, isFromCache: Boolean) {
                // Only a non-empty count other than "0" changes the view. For example, "12" swaps
                // the icon and shows "12", while "" or "0" keeps the default icon and text.
                if (!TextUtils.isEmpty(value.data) && "0" != value.data) {
                    findViewById<ImageView>(R.id.icon_comment)
                        .setImageResource(R.mipmap.btn_pinglun_gap)
                    findViewById<VocTextView>(R.id.tv_comment_sum).text = value.data
                }
            }

        }))
    }

    private fun setWebChromeClient() {
        viewBinding.mWebView.webChromeClient =
            object : X5WebView.MyWebChromeClient(viewBinding.mWebView, false) {
                override fun onJsConfirm(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    // 忽略提示安装最新版本的确认框
                    return if (message.contains("安装最新")) {
                        result.cancel()
                        true
                    } else {
                        super.onJsConfirm(view, url, message, result)
                    }
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissionsCallback
                ) {
                    // Asks the user about each geolocation request. Allow grants it, while Deny or
                    // dismissing the dialog refuses it, and the final false means the choice is
                    // not retained.
                    AlertDialog.Builder(this@XiangWenDetailActivity)
                        .setMessage("$origin 请求获取您的位置信息")
                        .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                        .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                        .setOnCancelListener { callback.invoke(origin, false, false) }
                        .show()
                }
            }
    }

    private fun handleFollowResult(status: Int) {
        // Status 1 shows the followed icon. Any other value, including 0, shows the unfollowed
        // one.
        if (status == 1) {
              viewBinding.btnFollow.setImageResource(R.mipmap.ic_xw_detal_follow)
        } else {
             viewBinding.btnFollow.setImageResource(R.mipmap.ic_xw_detal_unfollow)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch but still reaches preventRepeatedClick.
        when (v?.id) {
            R.id.btnBack -> finish()
            // 湘问的评论在本模块的评论页（与评论数同一接口）
            R.id.ll_pinglun -> startActivity<XiangWenCommentActivity>(
                "id" to articleId,
                "title" to title,
                "type" to type
            )
            // Same target as ll_pinglun, plus isShowComment set to true.
            R.id.rl_pinglun -> startActivity<XiangWenCommentActivity>(
                "id" to articleId,
                "title" to title,
                "type" to type,
                "isShowComment" to true
            )
            R.id.btnFollow -> toggleFollow()
            R.id.btnComplaint -> startActivity<XiangWenComplaintTypeActivity>()
            R.id.iv_share -> {
                // Shares the article URL and title, with no description and an empty collect
                // callback.
                SPIInstance.shareService.share(
                    context = mContext,
                    url = url,
                    title = title,
                    newsId = articleId,
                    description = null,
                    shoucangClick = { }
                )
            }
        }
        // Runs after every branch, throttling repeat clicks on the view for 2000 ms.
        CommonTools.preventRepeatedClick(v, 2000)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewBinding is lateinit, so it must be assigned here before any init step touches it.
        viewBinding = ActivityXiangWenDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        //解决内容延伸到状态栏
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
            this,
            true,
            false,
            viewBinding.bodyLayout
        );
        // The order matters. The extras fill the fields and showFollowButton, which
        // initClickListeners reads, and initWebView installs the clients that end loading before
        // loadContent starts the page.
        parseIntentExtras()
        initClickListeners()
        initWebView()
        showLoading(true)
        loadContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewBinding.mWebView != null) {
            viewBinding.mWebView.stopLoading()
            viewBinding.mWebView.removeAllViewsInLayout()
            viewBinding.mWebView.removeAllViews()
            // Detaches the client before destroy so page callbacks no longer reach this activity.
            viewBinding.mWebView.webViewClient = null
            try {
                CookieSyncManager.getInstance().stopSync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewBinding.mWebView.destroy()
        }
        refreshFollowStatus()
    }

    override fun onResume() {
        super.onResume()
        // Also runs when the user returns from the login screen, so the icon reflects a fresh
        // login.
        refreshFollowStatus()
    }
}
