/*
 * Shows one news article in a list: launch extras pick the news id and the display mode, the
 * article is loaded either through NewsDetailModelForXhnRmt or through NewsDetailModel, and
 * onNewsLoaded then fills the screen. buildItems puts the header rows first (title info, web body
 * or vote, share block, ad, live block, related news) and records their count in headerCount;
 * comment rows from CommentListViewModel always sit after that index and are replaced in
 * onNetworkResponded. Favorite state is kept only in the shoucangStatus LiveData, which the
 * favorite observers change after a successful server or local-database answer. Video articles add
 * a player container that a vertical video shrinks and grows while the list scrolls. RxBus
 * subscriptions refresh the audio buttons, recheck favorites after login, reload comments after
 * publishing and build share posters.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.tips.TipsHelper
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.ScreenUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.ReadStatus
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentListViewModel
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.AudioCloseEvent
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayStateEvent
import cn.com.elrotor.mobile.common.rxbusevent.DingyueColumnPopupWindowEvent
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.MediaUtil
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.HomeOffsetLinearLayoutManager
import cn.com.elrotor.mobile.common.views.ZanAnimPopupView
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil
import cn.com.elrotor.mobile.videoplayer.OverLayPermissionDialog
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.videoplayer.view.floatview.JumpNewsBean
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityNewsDetailBinding
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBeanForXhnRmt
import cn.com.elrotor.mobile.xhnnews.detail.model.NewsDetailModelForXhnRmt
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel
import cn.com.elrotor.mobile.xhnnews.detail.nocomment.NoCommentViewModel
import cn.com.elrotor.mobile.xhnnews.detail.share.NewsDetailShareViewModel
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebViewModel
import cn.com.elrotor.mobile.xhnnews.main.news.NewsSubscribeModel
import cn.com.elrotor.mobile.xhnnews.utils.ViewVisibleGoneAnimation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Vote
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.titlelableview.TitleLabelViewModel
import com.evnedor.wxhn.newslist.home.views.vote.VoteComposableModel
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle2.LifecycleProvider
import com.umeng.socialize.UMShareAPI
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The activity passes itself to the NewsDetailModelForXhnRmt constructor, and its
 * IBaseModelListener callbacks onLoadFinish and onLoadFail lead into the same onNewsLoaded and
 * tips handling as newsDetailCallBack. It also serves as the share popup host, which reads the
 * favorite state and forwards favorite clicks to collectNews.
 */
class NewsDetailActivity : MvvmActivity<ActivityNewsDetailBinding, CommentListViewModel, BaseViewModel>(), SharePopupViewInterface,
    IBaseModelListener<List<News_detail>> {
    private val adapter = NewsDetailAdapter()
    private var layoutManager: HomeOffsetLinearLayoutManager? = null
    /**
     * Number of non-comment rows at the top of the adapter, set at the end of buildItems. Comment
     * rows start at this index, so the comment splicing, the go-to-comments button and the bottom
     * bar switcher all depend on it being current.
     */
    private var headerCount = 0
    /**
     * newsId, classId and channelId start empty and are overwritten from the launch intent in
     * onViewCreated; a missing channel extra is turned back into an empty string there.
     */
    private var newsId: String? = ""
    private var classId: String? = ""
    private var channelId: String? = ""
    private var newsTitle: String? = null
    /**
     * Taken from the "zt" extra, then replaced by the loaded detail's zt in updateNewsInfo; it is
     * passed to the models and ShoucangUtil as a decimal string.
     */
    private var zoneType = 0
    /**
     * When no newsType extra is given, a value of 14 switches the screen into video mode.
     */
    private var isAtlas = 0
    private var newsType: NewsType? = null
    private var isBigPic = 0
    private var bigPic: String? = ""
    /**
     * Defaults to "0"; toggleFavorite parses it with Integer.valueOf and maps an empty value to
     * "0" first.
     */
    private var fromNewsSuibo: String? = "0"
    private var isVideoDetail = false
    /**
     * Cleared by startAnimationCooldown and set again 500 ms later; toggleVideoPanel does nothing
     * while it is false.
     */
    var canToggleVideo = true
    /**
     * Set after a comment is published; the next comment response then rebuilds the comment rows
     * and scrolls to the first one instead of only replacing them.
     */
    private var needReloadComments = false

    /**
     * Expanded height of the player for a vertical video, 1.2 times the screen width; it stays 0
     * for other videos because measureVideoSize only writes it for the vertical case.
     */
    private var videoHeight = 0

    /**
     * Null until the first successful load. Many methods below dereference it with !!, so they
     * rely on being reached only after onNewsLoaded has stored it.
     */
    private var newsDetail: News_detail? = null

    // 正文已获取，语音播报时不再请求正文
    var audioContentLoaded = false
    /**
     * scrollToComment and openCommentDialog are one-shot launch requests; scrollToCommentIfNeeded
     * clears each flag before acting on it.
     */
    private var scrollToComment = false
    private var openCommentDialog = false
    private var tipsHelper: TipsHelper? = null
    private var isVoteType = false
    /**
     * Becomes true at the end of buildItems. Before that, comment responses are only stored in
     * commentViewModels and buildItems appends them later.
     */
    private var contentLoaded = false
    /**
     * Distance in pixels from the top of the list to the end of the media block, measured after
     * the first layout; 0 means not measured yet, and the media bar in the title then stays
     * hidden.
     */
    var xinHunanHaoViewHeight = 0
    private var bottomInAnimation: Animation? = null // bottom进入的动画
    private var bottomOutAnimation: Animation? = null // bottom退出的动画
    private var xhnRmtModel: NewsDetailModelForXhnRmt? = null
    /**
     * The only holder of the favorite state. toggleFavorite reads it with !!, so markUnfavorited
     * in onViewCreated gives it its first value before any click can reach that read.
     */
    private val shoucangStatus = MutableLiveData<Boolean>()
    /**
     * Handed out so the share popup can show and observe the same favorite state as this screen.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    override fun onShoucangClick() {
        collectNews()
    }

    /**
     * NewsDetailModel handles detail loading in the non-Rmt mode plus likes, ads, live and related
     * rows, and the article text for audio; CommentModel posts new comments.
     */
    private val newsDetailModel = NewsDetailModel()
    private val commentModel = CommentModel()

    // 竖屏视频（宽 < 高）
    private var isVerticalVideo = false
    /**
     * True while a vertical video player is shrunk to the standard video height after an upward
     * scroll.
     */
    private var isVideoCollapsed = false
    /**
     * Latest comment rows from CommentListViewModel. They survive buildItems, which clears the
     * adapter but appends this list again after the header rows.
     */
    private val commentViewModels = ArrayList<BaseViewModel>()
    private val newsService = VocServiceLoader.load(INewsService::class.java)
    private val loginService = VocServiceLoader.load(ILoginService::class.java)
    /**
     * Switched to DATA_RETURNED once the detail has been loaded, which is one of the conditions
     * takeActionForPoints checks before starting its timer.
     */
    private var readStatus = ReadStatus.DEFAULT

    override fun getImmersedTopView(): View {
        return (viewDataBinding as ActivityNewsDetailBinding).detailsMain
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_news_detail
    }

    override fun getFragmentTag(): String {
        return TAG_NEWS_DETAIL
    }

    /**
     * A dark status bar is used for video articles, to match the black strip inserted by
     * needStatusBar.
     */
    override fun isLightStatusBar(): Boolean {
        return !isVideoDetail
    }

    /**
     * For video articles a black view of status-bar height is added at index 0 of detailsMain on
     * every call, and the return value tells the base class whether a status bar area is wanted.
     */
    override fun needStatusBar(): Boolean {
        if (isVideoDetail) {
            val view = View(this)
            view.setBackgroundColor(resources.getColor(R.color.black))
            (viewDataBinding as ActivityNewsDetailBinding).detailsMain
                .addView(view, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.getStatusBarHeight(this)))
        }
        return isVideoDetail
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(): CommentListViewModel {
        val stringExtra = intent.getStringExtra("newsID")
        val bundle = Bundle()
        bundle.putString("id", stringExtra)
        bundle.putInt("what", 0)
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CommentListViewModel(bundle) as T
            }
        }).get("0-$stringExtra", CommentListViewModel::class.java)
    }

    /**
     * Same outcome as newsDetailCallBack.onFailure: errorID 404 shows the title bar and the 404
     * empty image, any other failure shows the error state, with the argument true only while no
     * detail has been loaded yet.
     */
    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        errorBean: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
        if (errorBean != null && errorBean.errorID == 404) {
            (viewDataBinding as ActivityNewsDetailBinding).titleBar.layoutTitle.visibility = View.VISIBLE
            tipsHelper!!.showEmpty(R.mipmap.tips_news_404)
        } else {
            tipsHelper!!.showError(newsDetail == null)
        }
    }

    /**
     * Only the first element of the list is used; a null or empty list changes nothing, so the
     * loading tips shown by loadData stay visible.
     */
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<News_detail>?,
        vararg pageResult: PagingResult
    ) {
        if (data != null && data.isNotEmpty()) {
            newsDetail = data[0]
            onNewsLoaded(newsDetail)
        }
    }

    /**
     * Order matters here: the extras and the model choice must be set before init, because init
     * decides the player visibility from isVideoDetail and ends by calling loadData.
     * markUnfavorited gives shoucangStatus its first value before any favorite click.
     */
    override fun onViewCreated() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        newsId = intent.getStringExtra("newsID")
        classId = intent.getStringExtra("classid")
        channelId = intent.getStringExtra("channleId")
        newsTitle = intent.getStringExtra("title")
        zoneType = intent.getIntExtra("zt", 0)
        isAtlas = intent.getIntExtra("isAtlas", 0)

        if (intent.hasExtra("newsType")) {
            newsType = intent.getSerializableExtra("newsType") as NewsType?
        }
        isBigPic = intent.getIntExtra("IsBigPic", 0)
        bigPic = intent.getStringExtra("BigPic")
        if (intent.hasExtra("from")) {
            fromNewsSuibo = intent.getStringExtra("from")
        }
        scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        openCommentDialog = intent.getBooleanExtra("openCommentDialog", false)
        // The local copy only tests the extra; the field itself is reset to an empty string when
        // the extra was missing.
        val channelId = channelId
        if (channelId == null) {
            this.channelId = ""
        }
        // The Rmt model is chosen when the app runs in Rmt mode or MediaUtil.isRmtNews accepts the
        // news id; loadData then calls its refresh instead of NewsDetailModel.getNewsDetail.
        if (ComposeBaseApplication.isXhnRmt || MediaUtil.isRmtNews(newsId ?: "")) {
            xhnRmtModel = NewsDetailModelForXhnRmt(this, newsId, classId)
        }
        // An explicit newsType wins over isAtlas: with a newsType that is neither DETAIL_VIDEO nor
        // VOTE, isAtlas 14 does not turn on video mode.
        if (newsType != null) {
            if (newsType == NewsType.DETAIL_VIDEO) {
                isVideoDetail = true
            } else if (newsType == NewsType.VOTE) {
                isVoteType = true
            }
        } else if (isAtlas == 14) { //视频形态
            isVideoDetail = true
        }
        // Any exception from setting the hardware acceleration flag is printed and setup carries
        // on.
        try {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateAudioButtons()
        markUnfavorited()
        init()
        bindRxBus()
    }

    /**
     * Returns false only while the overlay permission dialog is shown, and the dialog then
     * finishes the activity itself or waits for onActivityResult. On big screens, or when no video
     * is playing, no detail is loaded or the preference check fails, it returns true without
     * touching the player.
     */
    fun canExitPage(): Boolean {
        if (!Tools.isBigScreen()) {
            if (VideoPlayer.obtainInstance.isPlaying && newsDetail != null && SharedPreferencesTools.isFloatVideoPermissionShown()) {
                if (!Settings.canDrawOverlays(this)) {
                    OverLayPermissionDialog.show(this, object : OverLayPermissionDialog.OverLayPermissionCallback {
                        override fun cancel() {
                            // Storing false here makes the isFloatVideoPermissionShown check fail
                            // on later exits, so neither the prompt nor the floating window is
                            // tried again.
                            SharedPreferencesTools.setFloatVideoPermissionShown(false)
                            finish()
                        }

                        override fun confirm() {
                            val intent =
                                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                            // The answer comes back in onActivityResult under
                            // VideoPlayer.REQUEST_CODE_OVERLAY.
                            startActivityForResult(intent, VideoPlayer.REQUEST_CODE_OVERLAY)
                        }
                    })
                    return false
                }
                // Permission is already granted, so the playing video is handed to the floating
                // window with the news id and Url, and the caller may finish.
                VideoPlayer.obtainInstance.showFloating(isVerticalVideo, JumpNewsBean(newsId, newsDetail?.Url))
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1001 with RESULT_OK reloads the article behind a wait dialog; for the overlay
        // request the page finishes whether or not permission was granted, starting the floating
        // player only when it was. Every result is also passed to super and to UMShareAPI for the
        // share SDK.
        if (requestCode != 1001) {
            if (requestCode == VideoPlayer.REQUEST_CODE_OVERLAY) {
                if (Settings.canDrawOverlays(this)) {
                    VideoPlayer.obtainInstance.showFloating(isVerticalVideo, JumpNewsBean(newsId, newsDetail?.Url))
                    VideoPlayer.obtainInstance.start()
                }
                finish()
            }
        } else if (resultCode == RESULT_OK) {
            showCustomDialog(R.string.please_wait)
            loadData()
        }
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The player gets the back press first; the page closes only when the player did not use it
     * and canExitPage allows leaving.
     */
    override fun onBackPressed() {
        if (!VideoPlayer.obtainInstance.handleBackPressed() && canExitPage()) {
            super.onBackPressed()
        }
    }

    /**
     * The screen is kept on in landscape, which is where the video plays full screen, and released
     * again in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    /**
     * The full-screen loading state appears only for the first load; later reloads keep the
     * current content on screen until the answer arrives.
     */
    fun loadData() {
        if (newsDetail == null) {
            tipsHelper!!.showLoading(true)
        }
        if (xhnRmtModel != null) {
            xhnRmtModel!!.refresh()
        } else {
            // The non-Rmt path reports through newsDetailCallBack; the zone type goes over as a
            // string and the from extra is passed as given.
            newsDetailModel.getNewsDetail(newsId, classId, zoneType.toString(), 0, newsDetailCallBack, fromNewsSuibo)
        }
    }

    private fun markFavorited() {
        //更新UI
        shoucangStatus.value = true
    }

    private fun markUnfavorited() {
        //更新UI
        shoucangStatus.value = false

    }

    /**
     * Posted after every server or local favorite change that succeeded, so other screens showing
     * favorites can refresh.
     */
    private fun postFavoritesEvent() {
        RxBus.getInstance().post(FavoritesEvent())
    }

    /**
     * 加载新闻相关数据，比如收藏状态、视频、评论栏，并构建详情列表
     */
    fun loadNewsData() {
        // Runs once per loaded detail. The remote favorite check runs asynchronously and can only
        // set the state to favorited, while checkCollectStatus reads the local table right away in
        // non-Rmt mode; the list is built last so the header rows see the updated title, class and
        // zone.
        val newsDetail = newsDetail
        if (newsDetail != null) {
            // A null or empty Url is sent as an empty string.
            newsService.checkFavorite(newsId, if (TextUtils.isEmpty(newsDetail.Url)) "" else newsDetail.Url, newsTitle, loginObserver)
            updateNewsInfo()
            initVideo()
            if (resources.getBoolean(cn.com.elrotor.mobile.common.R.bool.isShowTts)) {
                //是否显示语音播报入口
                (viewDataBinding as ActivityNewsDetailBinding).titleBar
                    .btnAudio.visibility = View.VISIBLE
            }
            (viewDataBinding as ActivityNewsDetailBinding).titleBar
                .btnShare.visibility = View.VISIBLE
            // The adapter gets the comment-open flag before buildItems creates the rows.
            adapter.isReply = this.newsDetail!!.isreply
            updateCommentViews()
            // When the preference returns true it is cleared first and then the font-size guide
            // toast is shown.
            if (SharedPreferencesTools.isGuideDetailTextsizeShown()) {
                //显示调整字号引导页
                SharedPreferencesTools.dismissTextsizeGuide()
                MyToast.showChangeSizeGuide(ComposeBaseApplication.appContext)
            }

            checkCollectStatus()
            buildItems()
        }
    }

    /**
     * 用最新的详情数据更新标题、专题类型和栏目ID
     */
    fun updateNewsInfo() {
        newsTitle = newsDetail!!.title
        zoneType = newsDetail!!.zt
        classId = newsDetail!!.ClassID
    }

    /**
     * Also called from every onResume, so before the detail is loaded, or for non-video articles,
     * it does nothing. Each call releases the shared player and rebinds the preview to a fresh
     * VideoPackage parsed from the detail's video JSON.
     */
    fun initVideo() {
        if (isVideoDetail && newsDetail != null) {
            //视频播放
            VideoPlayer.obtainInstance.release()
            val videoPackage: VideoPackage = VideoPackage.fromJson(newsDetail!!.video)
            videoPackage.title = newsDetail!!.title
            measureVideoSize(videoPackage)
            (viewDataBinding as ActivityNewsDetailBinding).prepareView
                .setPreData(videoPackage)

            (viewDataBinding as ActivityNewsDetailBinding).prepareView
                .setOnClickListener {
                    val binding = viewDataBinding as ActivityNewsDetailBinding
                    VideoPlayer.obtainInstance.playWithPrepareView(mContext, videoPackage, binding.prepareView, binding.playerContainer, false)
                    VideoPlayer.obtainInstance.start()
                }
            // When the player reports floating for this same news id, the preview is clicked in
            // code, which runs the same playWithPrepareView and start as a user tap and puts
            // playback into this page's container.
            if (VideoPlayer.obtainInstance.isFloating
                && VideoPlayer.obtainInstance.isSameNews(newsId)
            ) {
                (viewDataBinding as ActivityNewsDetailBinding).prepareView
                    .performClick()
            }
        }
    }

    /**
     * Reads the video's width and height on an IO thread and applies them on the main thread; the
     * work is dropped on ON_DESTROY. Only a portrait video, width below height, changes the
     * layout: on a 1080 px wide screen the container becomes 1080 * 1.2 = 1296 px high. Landscape
     * videos keep the container's layout height.
     */
    fun measureVideoSize(videoPackage: VideoPackage) {
        try {
            // No measuring happens once the player has been collapsed by scrolling.
            if (!isVideoCollapsed) {
                Single.fromCallable {
                    val retriever = MediaMetadataRetriever()
                    try {
                        //获得视频资源
                        retriever.setDataSource(videoPackage.video.url, HashMap())
                        //获取视频宽度信息
                        val videoWidth =
                            Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!)
                        //获取视频高度信息
                        val videoHeight =
                            Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!)
                        Pair(videoWidth, videoHeight)
                    } finally {
                        // The retriever is released even when reading or parsing the metadata
                        // throws.
                        retriever.release()
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(AndroidLifecycle.createLifecycleProvider(this).bindUntilEvent<Pair<Int, Int>>(Lifecycle.Event.ON_DESTROY))
                    .subscribe({ size ->
                        // Checked again on arrival: a player collapsed meanwhile keeps its height.
                        if (size.first < size.second && !isVideoCollapsed) {
                            //宽<高，竖屏视频
                            isVerticalVideo = true
                            this.videoHeight = (ScreenUtils.getScreenWidth(mContext) * 1.2).toInt()
                            val binding = viewDataBinding as ActivityNewsDetailBinding
                            val layoutParams = binding.playerContainer
                                .layoutParams
                            layoutParams.height = this.videoHeight
                            binding.playerContainer.layoutParams = layoutParams
                        }
                    }, { e -> e.printStackTrace() })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the remote favorite check from loadNewsData and from onLoginEvent; it never marks
     * the news unfavorited.
     */
    var loginObserver: MvvmNetworkObserver<VocBaseResponse> = object : MvvmNetworkObserver<VocBaseResponse>() {
        override fun onSuccess(value: VocBaseResponse, isFromCache: Boolean) {
            // Only stateCode 200 with isFav 1 marks the news favorited. Any other answer leaves the
            // current state untouched.
            if (value.stateCode == 200) {
                val baseBean = value as XhnFavBaseBean
                val data = baseBean.data
                val isFav = data != null && data.isFav != null && data.isFav == 1
                if (isFav) {
                    markFavorited()
                }
            }
        }

        // A failed check only shows the server message, if one is present, and keeps the current
        // favorite state.
        override fun onFailure(e: ResponseThrowable) {
            if (!TextUtils.isEmpty(e.message)) {
                MyToast.show(e.message)
            }
        }
    }

    /**
     * Shared by the server add and the local ShoucangUtil.addShoucang; a stateCode other than 200
     * leaves the state and the UI as they are without any message.
     */
    var favoriteObserver: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse>() {
            override fun onSuccess(value: VocBaseResponse, isFromCache: Boolean) {
                if (value.stateCode == 200) {
                    //收藏成功
                    markFavorited()
                    postFavoritesEvent()
                    if (!TextUtils.isEmpty(value.message)) {
                        MyToast.show(value.message)
                    }
                }
            }

            override fun onFailure(e: ResponseThrowable) {
                if (!TextUtils.isEmpty(e.message)) {
                    MyToast.show(e.message)
                }
            }
        }

    /**
     * Counterpart for removals from the server and from the local table, with the same rule that
     * only stateCode 200 changes the state.
     */
    var unfavoriteObserver: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse>() {
            override fun onSuccess(value: VocBaseResponse, isFromCache: Boolean) {
                if (value.stateCode == 200) {
                    //取消收藏成功
                    markUnfavorited()
                    postFavoritesEvent()
                    if (!TextUtils.isEmpty(value.message)) {
                        MyToast.show(value.message)
                    }
                }
            }

            override fun onFailure(e: ResponseThrowable) {
                if (!TextUtils.isEmpty(e.message)) {
                    MyToast.show(e.message)
                }
            }
        }

    /**
     * Result of NewsDetailModel.getNewsDetail in the non-Rmt mode; the value is cast to
     * News_detail without a check.
     */
    var newsDetailCallBack: MvvmNetworkObserver<Any> =
        object : MvvmNetworkObserver<Any>() {
            override fun onSuccess(value: Any, isFromCache: Boolean) {
                newsDetail = value as News_detail
                onNewsLoaded(newsDetail)
                // Both success and failure end the "listview_to_contentview" timing event 100 ms
                // later, so the measured span covers the first rendering steps.
                Handler().postDelayed({ Monitor.getInstance().onTimeEventEnd("listview_to_contentview") }, 100)
            }

            override fun onFailure(e: ResponseThrowable) {
                // A 404 shows the title bar and the 404 empty image; other codes show the error
                // state, with true only when nothing has been loaded yet.
                if (e.code == 404) {
                    (viewDataBinding as ActivityNewsDetailBinding).titleBar.layoutTitle.visibility = View.VISIBLE
                    tipsHelper!!.showEmpty(R.mipmap.tips_news_404)
                } else {
                    tipsHelper!!.showError(newsDetail == null)
                }
                Handler().postDelayed({ Monitor.getInstance().onTimeEventEnd("listview_to_contentview") }, 100)
            }
        }

    /**
     * 点赞按钮点击响应
     */
    private fun onLikeClick() {
        if (!SharedPreferencesTools.isNewsLiked(newsId) && newsDetail!!.issupport == 1) {
            val binding = viewDataBinding as ActivityNewsDetailBinding
            binding.bottomBar.layoutLike.isEnabled = false
            //只有本地没点赞过的情况下才调用点赞接口
            newsDetailModel.like("$newsId", actionObserver)
            newsDetail!!.zan = newsDetail!!.zan + 1
            updateLikeView(true)
            // The generic like animation is shown only when the detail supplies neither a like nor
            // a liked icon.
            if (TextUtils.isEmpty(newsDetail!!.icon_like) && TextUtils.isEmpty(newsDetail!!.icon_liked)) {
                ZanAnimPopupView.showZanAnim()
            }
            Monitor.getInstance().onEvent("news_detail_like", Monitor.buildParams(Pair("news_id", newsId)))
        }
    }

    /**
     * Used for the like request; it closes any wait dialog and shows the error message on failure.
     */
    var actionObserver: MvvmNetworkObserver<VocBaseResponse> =
        object : MvvmNetworkObserver<VocBaseResponse>() {
            override fun onSuccess(value: VocBaseResponse, isFromCache: Boolean) {
                dismissCustomDialog()
            }

            override fun onFailure(e: ResponseThrowable) {
                if (!TextUtils.isEmpty(e.message)) {
                    MyToast.show(e.message)
                }
                dismissCustomDialog()
            }
        }

    /**
     * Loads the screen data, then marks the data as returned so the reading-points timer can
     * start; a null news or a missing context leads to the error state.
     */
    private fun onNewsLoaded(news: News_detail?) {
        if (news != null && mContext != null) {
            loadNewsData()
            readStatus = ReadStatus.DATA_RETURNED
            takeActionForPoints()
        } else {
            tipsHelper!!.showError(news == null)
        }
    }

    /**
     * 阅读满10秒后处理积分任务
     */
    fun takeActionForPoints() {
        val mobile = SharedPreferencesTools.getUserInfo("mobile")
        if (AppInfoManager.isPointsEnabled() && AppPointsInfo.isPointsTypeEnabled(AppPointsInfo.READ_NEWS)
            && readStatus == ReadStatus.DATA_RETURNED && SharedPreferencesTools.isLoggedIn()
            && !SharedPreferencesTools.getCommonDataBoolean("$mobile$newsId", false)
        ) {
            val lifecycle: LifecycleProvider<Lifecycle.Event> = AndroidLifecycle.createLifecycleProvider(this)
            Single.timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindUntilEvent<Long>(Lifecycle.Event.ON_PAUSE))
                .subscribe(object : SingleObserver<Long> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onSuccess(t: Long) {
                        SharedPreferencesTools.setCommonDataBoolean("$mobile$newsId", true)
                        PointsApiUtil.requestPoints(AppPointsInfo.READ_NEWS, null, classId, newsId, 1, null)
                    }

                    override fun onError(e: Throwable) {}
                })
        }
    }

    /**
     * 检查是否已经被收藏
     */
    fun checkCollectStatus() {
        // Only the non-Rmt mode keeps favorites in the local table; the found status is stored
        // back into isStore and mirrored into shoucangStatus. In Rmt mode the state comes only
        // from loginObserver.
        if (!ComposeBaseApplication.isXhnRmt) {//cms收藏
            newsDetail!!.isStore = ShoucangUtil.getShoucangStatus(
                this,
                newsDetail!!.ID.toString(),
                classId,
                zoneType.toString(),
                ""
            )
            if (newsDetail!!.isStore == 1) {
                markFavorited()
            } else {
                markUnfavorited()
            }
        }
    }

    /**
     * The liked state uses the detail's liked icon or the built-in one and colors the count; the
     * unliked branch does not reset that color. The count text is shown only when zan is above 0,
     * otherwise it is blank.
     */
    fun updateLikeView(liked: Boolean) {
        var `val` = newsDetail
        if (`val` != null) {
            val binding = viewDataBinding as ActivityNewsDetailBinding
            if (liked) {
                `val` = newsDetail
                if (!TextUtils.isEmpty(`val`!!.icon_liked)) {
                    CommonTools.loadImage(baseContext, `val`.icon_liked, binding.bottomBar.ivLike)
                } else {
                    binding.bottomBar.ivLike.setImageResource(R.mipmap.btn_liked)
                }
                binding.bottomBar.tvLikeCount.setTextColor(resources.getColor(R.color.liked_text))
            } else {
                `val` = newsDetail
                if (!TextUtils.isEmpty(`val`!!.icon_like)) {
                    CommonTools.loadImage(baseContext, `val`.icon_like, binding.bottomBar.ivLike)
                } else {
                    binding.bottomBar.ivLike.setImageResource(R.mipmap.btn_like)
                }
            }
            if (newsDetail!!.zan > 0) {
                binding.bottomBar.tvLikeCount.text = "" + newsDetail!!.zan
            } else {
                binding.bottomBar.tvLikeCount.text = ""
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(11)
    fun init() {
        layoutManager = HomeOffsetLinearLayoutManager(this)
        val binding = viewDataBinding as ActivityNewsDetailBinding
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Rows of view type 1 are never kept in the recycled pool, so each one is bound to a
        // freshly created holder.
        binding.recyclerView.recycledViewPool.setMaxRecycledViews(1, 0)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            // Requests the next comment page when the last row becomes visible, but only once at
            // least 10 comment rows exist and the comment status is neither EMPTY nor
            // NO_MORE_DATA.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = recyclerView.layoutManager!!.itemCount
                val lastVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                if (commentViewModels.size >= 10) {
                    if ((viewModel as CommentListViewModel).viewStatusLiveData
                            .value != ViewStatus.EMPTY
                        && (viewModel as CommentListViewModel).viewStatusLiveData
                            .value != ViewStatus.NO_MORE_DATA
                    ) {
                        if (lastVisibleItem == totalItemCount - 1) {
                            (viewModel as CommentListViewModel).loadNextPage()
                        }
                    }
                }
                // Only vertical videos shrink. An upward scroll of more than 10 px collapses the
                // player. A smaller or downward delta with item 0 fully visible expands it again.
                // toggleVideoPanel ignores calls during its 500 ms cooldown.
                if (isVideoDetail && isVerticalVideo) {
                    if (dy > 10 && !isVideoCollapsed) {
                        //上滑时收起视频
                        toggleVideoPanel()
                    } else if (dy < 10 && layoutManager!!.findFirstCompletelyVisibleItemPosition() == 0 && isVideoCollapsed) {
                        //滑回顶部时展开视频
                        toggleVideoPanel()
                    }
                }
            }
        })
        binding.titleBar
            .btnBack.setOnClickListener { finish() } //返回
        binding.titleBar.btnAudio.setOnClickListener { playAudio() }
        binding.titleBar.btnShare.setOnClickListener { shareNews() }
        // The overlay player's back button goes through canExitPage, so a playing video may move
        // to the floating window or trigger the permission dialog first.
        binding.btnVideoBack.setOnClickListener {
            if (canExitPage()) finish()
        }
        // Hiding the video starts the cooldown, tags the container with true, collapses it, shows
        // the title bar with the show-video button and pauses playback.
        binding.btnHideVideo.setOnClickListener {
            startAnimationCooldown()
            binding.playerContainer.tag = true
            ViewVisibleGoneAnimation.collapse(binding.playerContainer)
            binding.titleBar.btnShowVideo.visibility = View.VISIBLE
            ViewVisibleGoneAnimation.expand(binding.titleBar.layoutTitle, resources.getDimensionPixelSize(R.dimen.action_bar_height))
            VideoPlayer.obtainInstance.pause()
        }
        binding.btnVideoShare.setOnClickListener { shareNews() }
        binding.layoutAudio.visibility = if (ComposeBaseApplication.isXhnRmt) View.VISIBLE else View.GONE
        binding.layoutAudio.setOnClickListener { playAudio() }
        // Showing the video again uses the tall vertical height unless the player is collapsed,
        // otherwise the standard video height; when playback resumes, audio playback is paused so
        // only one plays.
        binding.titleBar.btnShowVideo.setOnClickListener {
            startAnimationCooldown()
            if (isVerticalVideo && !isVideoCollapsed) {
                ViewVisibleGoneAnimation.expand(binding.playerContainer, videoHeight)
            } else {
                ViewVisibleGoneAnimation.expand(binding.playerContainer, resources.getDimensionPixelSize(R.dimen.video_height))
            }
            VideoPlayer.obtainInstance.resume()
            if (VideoPlayer.obtainInstance.isPlaying) {
                SPIInstance.audioPlayerService?.pause()
            }
            binding.titleBar.btnShowVideo.visibility = View.GONE
            ViewVisibleGoneAnimation.collapse(binding.titleBar.layoutTitle)
        }
        binding.titleBar.btnAudio.visibility = View.GONE
        binding.titleBar.btnShare.visibility = View.GONE
        binding.bottomBar.commentLayout.visibility = View.GONE
        // The retry button in the error tips reloads both the article and the comments.
        tipsHelper = DefaultTipsHelper(this, binding.layoutTips, DefaultTipsHelper.RefreshListener {
            //点击刷新
            loadData()
            (viewModel as CommentListViewModel).refresh()
        })
        //评论栏
        binding.bottomBar.ivShare.setOnClickListener { shareNews() }
        binding.bottomBar.layoutLike.setOnClickListener { onLikeClick() }
        binding.bottomBar.btnPinglun.setOnClickListener { showCommentDialog(false) }
        binding.bottomBar.ivBiaoqing.visibility = if (ComposeBaseApplication.isXhnRmt) View.VISIBLE else View.GONE
        binding.bottomBar.ivBiaoqing.setOnClickListener { showCommentDialog(true) }
        // With at least one comment row the list jumps to the first comment; with only header rows
        // the comment dialog opens instead.
        binding.bottomBar.layoutGoComment.setOnClickListener {
            if (adapter.items.size > headerCount) {
                scrollToIndex(headerCount)
            } else {
                showCommentDialog(false)
            }
        }
        binding.bottomBar.btnToDetail.setOnClickListener { scrollToIndex(0) }
        binding.bottomBar.viewAnimator
            .setInAnimation(this, R.anim.grow_from_middle)
        binding.bottomBar.viewAnimator
            .setOutAnimation(this, R.anim.shrink_to_middle)
        // The bottom bar switcher is updated only once scrolling comes to rest, not on every
        // frame.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateScrollSwitcher()
                }
            }
        })
        // Video articles hide the normal title bar and show the player area; all other articles
        // hide the player.
        if (isVideoDetail) {
            binding.titleBar.layoutTitle.visibility = View.GONE
            binding.playerContainer.visibility = View.VISIBLE
        } else {
            binding.playerContainer.visibility = View.GONE
        }
        loadData()
    }

    /**
     * Indexes at or past the end are ignored. The switcher is updated 300 ms later because
     * scrollToPositionWithOffset takes effect on the next layout pass.
     */
    fun scrollToIndex(index: Int) {
        if (index < adapter.items.size) {
            val binding = viewDataBinding as ActivityNewsDetailBinding
            (binding.recyclerView.layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(index, 0)
            Handler().postDelayed({ updateScrollSwitcher() }, 300)
        }
    }

    /**
     * A null vote JSON leaves the item without a vote; whatever the converter returns, possibly
     * null, is marked as not in a list.
     */
    fun buildVoteModel(): VoteComposableModel? {
        val item = XhnRmtNewsItem()
        val vote = newsDetail?.vote
        item.vote = if (vote != null) MoshiUtils.fromJson(vote, Vote::class.java) else null
        val model = XhnRmtNewsListConverterUtil.buildVoteViewModel(item)
        if (model != null) {
            model.isInList = false
        }
        return model
    }

    /**
     * Clears and rebuilds the whole adapter. For an article with no ad and no live block but 3
     * related items, the rows are info, web body, share, the related title and the 3 items, so
     * headerCount becomes 7 and the comment rows start at index 7.
     */
    fun buildItems() {
        adapter.items.clear()
        //文章标题
        val infoViewModel = NewsDetailInfoViewModel(newsDetail)
        adapter.items.add(infoViewModel)

        //媒体号
        bindMediaView(infoViewModel)

        //文章详情
        if (isVoteType) {
            (viewDataBinding as ActivityNewsDetailBinding).titleBar.btnAudio.visibility =
                View.GONE
            buildVoteModel()?.let { adapter.items.add(it) }
        } else {
            //文字详情 webview
            adapter.items.add(NewsDetailWebViewModel(newsDetail))
        }

        //分享布局
        adapter.items.add(
            NewsDetailShareViewModel(
                newsDetail!!.title,
                newsDetail!!.share_desc,
                newsDetail!!.share_img,
                newsDetail!!.Url,
                newsDetail!!.ID,
                newsDetail!!.ClassID
            )
        )

        //原生广告
        val adVm = newsDetailModel.getAdViewModel(newsDetail!!.adimg)
        if (adVm != null) {
            adapter.items.add(adVm)
        }

        // In Rmt mode the pushlist JSON is parsed into a news list and shown as an editor block in
        // detail style; otherwise NewsDetailModel builds the live row from the same field.
        if (ComposeBaseApplication.isXhnRmt) {
            //直播
            if (newsDetail != null && !TextUtils.isEmpty(newsDetail!!.pushlist)) {
                val bean = MoshiUtils
                    .fromJson(newsDetail!!.pushlist, XhnRmtNewsListBean::class.java)
                if (bean != null) {
                    val data = bean.data
                    if (data != null) {
                        val model = XhnRmtNewsModuleListConverterUtil.buildEditorViewModel(data.newsList)
                        if (model != null) {
                            model.isInDetail = true
                            adapter.items.add(model)
                        }
                    }
                }
            }
        } else {
            //直播
            val liveVm = newsDetailModel.getLiveViewModel(newsDetail!!.pushlist)
            if (liveVm != null) {
                adapter.items.add(liveVm)
            }
        }

        //相关新闻
        val items: List<NewsNormalViewModel>?
        if (ComposeBaseApplication.isXhnRmt) {
            items = NewsDetailModelForXhnRmt.parseRelatedNews(newsDetail!!.related)
        } else {
            items = newsDetailModel.getRelatedNews(newsDetail!!.related)
        }
        if (items != null && items.isNotEmpty()) {
            adapter.items.add(TitleLabelViewModel("相关新闻", true, false))
            adapter.items.addAll(items)
        }
        // Taken before comments are appended, so every index from here on belongs to a comment
        // row.
        headerCount = adapter.items.size

        //评论
        if (newsDetail!!.isreply != 1 && commentViewModels.size == 1 && commentViewModels[0] is NoCommentViewModel) {
            //评论关闭，且评论列表为空评论，清空旧数据
            commentViewModels.clear()
        }
        // Comments that arrived before the detail are appended here; when none have arrived yet,
        // onNetworkResponded adds them later.
        adapter.items.addAll(commentViewModels)
        adapter.notifyDataSetChanged()
        tipsHelper!!.hideLoading()
        contentLoaded = true
        // The launch request to jump to comments is served here only when comments are already
        // present; otherwise onNetworkResponded serves it on their first arrival.
        if (commentViewModels.size > 0) {
            scrollToCommentIfNeeded()
        }
    }

    /**
     * Does nothing unless the detail is a media article (is_media 1). It binds the media bar in
     * the title, measures how far down the media block ends and shows that bar once the list has
     * scrolled past it.
     */
    fun bindMediaView(infoViewModel: NewsDetailInfoViewModel?) {
        if (infoViewModel == null || infoViewModel.newsDetail == null ||
            infoViewModel.newsDetail!!.is_media != 1
        ) {
            return
        }
        val binding = viewDataBinding as ActivityNewsDetailBinding
        //媒体信息
        binding.titleBar.setViewModel(infoViewModel)
        binding.titleBar.layoutMedia.setOnClickListener {
            if (infoViewModel.media != null && !TextUtils.isEmpty(infoViewModel.media!!.id)) {
                val service = VocServiceLoader.load(IXinHuNanHaoService::class.java)
                // The media page opens only when the media id is non-empty; the name and link are
                // passed with !!.
                service.openMediaPage(infoViewModel.media!!.id!!, infoViewModel.media!!.name!!, infoViewModel.media!!.ulink!!)
            }
        }
        binding.titleBar.btnMedia.setOnClickListener { infoViewModel.onMediaButtonClick(it) }

        //计算媒体号信息在Recyclerview中距离顶部的距离
        binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Removes itself on the first layout, so the measurement happens once per call and
            // reads the first child as laid out then.
            override fun onGlobalLayout() {
                (viewDataBinding as ActivityNewsDetailBinding).recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val binding = viewDataBinding as ActivityNewsDetailBinding
                // The first child must contain both the media row and the title; otherwise
                // xinHunanHaoViewHeight stays 0 and the title media bar never appears.
                if (binding.recyclerView.layoutManager != null && binding.recyclerView.layoutManager!!.getChildAt(0) != null && binding.recyclerView.layoutManager!!.getChildAt(0)!!
                        .findViewById<View>(R.id.ll_news_media) != null && binding.recyclerView.layoutManager!!.getChildAt(0)!!
                        .findViewById<View>(R.id.tv_news_title) != null
                ) {
                    val view = binding.recyclerView.layoutManager!!.getChildAt(0)
                    val linearLayout = view!!.findViewById<View>(R.id.ll_news_media)
                    val textView = view.findViewById<View>(R.id.tv_news_title)
                    // A media row of 120 px and a title of 80 px give 200 px plus the x25
                    // dimension as the scroll offset from which the bar is shown.
                    xinHunanHaoViewHeight = linearLayout.height + textView.height + resources.getDimensionPixelOffset(R.dimen.x25)
                    Logcat.D(TAG_NEWS_DETAIL, "动态计算新湖南号在RecyclerView中距离顶部的距离 xinHunanHaoViewHeight = $xinHunanHaoViewHeight")
                }
            }
        })

        //动画设置
        if (bottomInAnimation == null) {
            bottomInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in)
        }
        if (bottomOutAnimation == null) {
            bottomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out)
        }

        //设置底部视图显示/隐藏
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val offset = recyclerView.computeVerticalScrollOffset()
                val extent = recyclerView.computeVerticalScrollExtent()
                val range = recyclerView.computeVerticalScrollRange()
                Logcat.D(TAG_NEWS_DETAIL, "offset = $offset extent = $extent range = $range scroll percentage: ${(offset * 100.0 / (range - extent).toFloat()).toInt()}%")
                // Video articles never show the media bar in the title.
                if (!isVideoDetail) {
                    if (newsDetail != null && newsDetail!!.is_media == 1) {
                        val viewDistance = xinHunanHaoViewHeight
                        val readViewBinding = viewDataBinding as ActivityNewsDetailBinding
                        if (viewDistance != 0 && offset >= viewDistance) {
                            //可以显示底部View
                            if (readViewBinding.titleBar.layoutMedia.visibility != View.VISIBLE) {
                                readViewBinding.titleBar
                                    .layoutMedia.startAnimation(bottomInAnimation)
                                readViewBinding.titleBar
                                    .layoutMedia.visibility = View.VISIBLE
                            }
                        } else {
                            //不可以显示底部View
                            if (readViewBinding.titleBar.layoutMedia.visibility != View.GONE) {
                                readViewBinding.titleBar
                                    .layoutMedia.startAnimation(bottomOutAnimation)
                                readViewBinding.titleBar
                                    .layoutMedia.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })
    }

    /**
     * Set in onStop and cleared in onResume; the poster handler ignores share-poster events while
     * it is true.
     */
    private var isStopped = false
    /**
     * Rebinds the video preview, resumes the adapter's rows and restarts the reading-points timer,
     * which the previous ON_PAUSE disposed.
     */
    override fun onResume() {
        super.onResume()
        isStopped = false
        initVideo()
        adapter.onResume()
        val attrs: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(newsId)) {
            attrs["news_title"] = newsTitle!!
            attrs["news_id"] = newsId!!
        }
        takeActionForPoints()
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    /**
     * A floating video keeps playing after the page is paused; an inline one is paused.
     */
    override fun onPause() {
        super.onPause()
        adapter.onPause()
        if (!VideoPlayer.obtainInstance.isFloating) {
            VideoPlayer.obtainInstance.pause()
        }
    }

    /**
     * On big screens audio playback stops with the page. When the detail has a channel id and
     * name, the subscribe popup event may be posted and the channel is recorded as often read. The
     * player is released only when it is not floating, so a floating video outlives the page.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissCustomDialog()
        adapter.onDestroy()
        if (Tools.isBigScreen()) {
            if (SPIInstance.audioPlayerService != null) {
                SPIInstance.audioPlayerService!!.stop()
            }
        }
        unBindRxBus()
        if (newsDetail != null && !TextUtils.isEmpty(newsDetail!!.channelId) && !TextUtils.isEmpty(
                newsDetail!!.channelName
            )
        ) {
            if (NewsSubscribeModel.isShowSubscribePopup(newsDetail!!.channelId)) {
                RxBus.getInstance().post(DingyueColumnPopupWindowEvent(newsDetail!!.channelId, newsDetail!!.channelName))
            }
            SharedPreferencesTools.recordOftenChannel(
                newsDetail!!.channelId,
                newsDetail!!.channelName,
                newsDetail!!.channelType
            )
        }
        if (!VideoPlayer.obtainInstance.isFloating) {
            VideoPlayer.obtainInstance.release()
        }
    }

    /**
     * Both audio button sets, in the title bar and in layoutAudio, show the animation only when
     * the audio service is on this news and its player state is 1. Any other state, a null state
     * or a different news shows the static icon with the animation stopped.
     */
    fun updateAudioButtons() {
        if (newsId == SPIInstance.audioPlayerService?.getCurrentId()) {
            val play = SPIInstance.audioPlayerService?.getPlayerState()
            val binding = viewDataBinding as ActivityNewsDetailBinding
            if (play == null || play.toInt() != 1) {
                binding.titleBar.ivAudio.visibility = View.VISIBLE
                binding.titleBar.audioAnim.cancelAnimation()
                binding.titleBar.audioAnim.visibility = View.GONE
                binding.ivAudio.visibility = View.VISIBLE
                binding.audioAnim.cancelAnimation()
                binding.audioAnim.visibility = View.GONE
            } else {
                binding.titleBar.ivAudio.visibility = View.GONE
                binding.titleBar.audioAnim.visibility = View.VISIBLE
                binding.titleBar.audioAnim.playAnimation()
                binding.ivAudio.visibility = View.GONE
                binding.audioAnim.visibility = View.VISIBLE
                binding.audioAnim.playAnimation()
            }
        } else {
            val binding = viewDataBinding as ActivityNewsDetailBinding
            binding.titleBar.ivAudio.visibility = View.VISIBLE
            binding.titleBar.audioAnim.cancelAnimation()
            binding.titleBar.audioAnim.visibility = View.GONE
            binding.ivAudio.visibility = View.VISIBLE
            binding.audioAnim.cancelAnimation()
            binding.audioAnim.visibility = View.GONE
        }
    }

    /**
     * Animates between the tall vertical height and the standard video height, for example 1296 px
     * down to video_height on collapse and back up on expand. The flag flips before the animation
     * starts, so scroll events during the animation already see the new state, and the cooldown
     * blocks another toggle for 500 ms.
     */
    private fun toggleVideoPanel() {
        if (canToggleVideo) {
            if (isVideoCollapsed) {
                isVideoCollapsed = false
                ViewVisibleGoneAnimation.createHeightAnimator((viewDataBinding as ActivityNewsDetailBinding).playerContainer, mContext.resources.getDimensionPixelOffset(R.dimen.video_height), videoHeight)
                    .start()
            } else {
                isVideoCollapsed = true
                ViewVisibleGoneAnimation.createHeightAnimator((viewDataBinding as ActivityNewsDetailBinding).playerContainer, videoHeight, mContext.resources.getDimensionPixelOffset(R.dimen.video_height))
                    .start()
            }
            startAnimationCooldown()
        }
    }

    /**
     * Also used by the manual hide and show buttons, so those clicks suppress scroll toggles for
     * the same 500 ms.
     */
    fun startAnimationCooldown() {
        canToggleVideo = false
        object : CountDownTimer(500, 500) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                canToggleVideo = true
            }
        }.start() //倒计时器，限制手动上下滑动窗口的速度
    }

    /**
     * Shows child 1 when the first fully visible row is a comment row and comment rows exist,
     * otherwise child 0. With headerCount 7, a first fully visible row at index 8 gives child 1;
     * index 3, or -1 when no row is fully visible, gives child 0.
     */
    private fun updateScrollSwitcher() {
        val binding = viewDataBinding as ActivityNewsDetailBinding
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager!!.findFirstCompletelyVisibleItemPosition() >= headerCount && adapter.items.size > headerCount) {
            if (binding.bottomBar.viewAnimator.displayedChild != 1) {
                binding.bottomBar.viewAnimator.displayedChild = 1
            }
        } else {
            if (binding.bottomBar.viewAnimator.displayedChild != 0) {
                binding.bottomBar.viewAnimator.displayedChild = 0
            }
        }
    }

    /**
     * 点击收藏/取消收藏
     */
    fun collectNews() {
        // Without a loaded detail only a toast is shown and shoucangStatus is left as it is.
        if (newsDetail != null) {
            toggleFavorite()
        } else {
            MyToast.show("无内容收藏")
        }
    }

    /**
     * Chooses remove or add from the current LiveData value, which must already be set. Rmt mode
     * needs a login and talks to the server; the other mode writes the local table. The state
     * itself changes only in the observers, after stateCode 200.
     */
    fun toggleFavorite() {
        val isFavorited = shoucangStatus.value

        if (isFavorited!!) {
            //取消收藏
            if (ComposeBaseApplication.isXhnRmt) {
                if (!SharedPreferencesTools.isLoggedIn()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.login(this)
                } else {
                    newsService.deleteFavorite(newsId, newsDetail!!.Url, newsTitle, unfavoriteObserver)
                }
            } else {
                ShoucangUtil.deleteShoucang(this, newsId, classId, zoneType.toString(), unfavoriteObserver)
            }
        } else {
            //添加收藏
            if (ComposeBaseApplication.isXhnRmt) {
                if (!SharedPreferencesTools.isLoggedIn()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.login(this)
                } else {
                    newsService.addFavorite(newsId, newsDetail!!.Url, newsTitle, favoriteObserver)
                }
            } else {
                // Local favorite record combining launch extras (isAtlas, IsBigPic, BigPic, from)
                // with loaded detail fields; itemType is derived from isAtlas, isBigPic and IsPic.
                val shoucang = Shoucang()
                shoucang.newsID = newsId
                shoucang.ClassID = classId
                shoucang.zt = zoneType
                shoucang.ClassCn = newsDetail!!.ClassCn
                shoucang.flag = newsDetail!!.flag
                shoucang.IsAtlas = isAtlas
                shoucang.IsPic = newsDetail!!.IsPic
                shoucang.pic = newsDetail!!.pic
                shoucang.PublishTime = newsDetail!!.PublishTime
                shoucang.title = newsDetail!!.title
                shoucang.Url = newsDetail!!.Url
                shoucang.IsBigPic = isBigPic
                shoucang.BigPic = bigPic
                shoucang.from = Integer.valueOf(if (TextUtils.isEmpty(fromNewsSuibo)) "0" else fromNewsSuibo)
                shoucang.itemType = News_list.getFavItemType(isAtlas, isBigPic, newsDetail!!.IsPic)
                //视频新闻收藏
                if (!TextUtils.isEmpty(newsDetail!!.video)) shoucang.video = newsDetail!!.video
                ShoucangUtil.addShoucang(this, shoucang, favoriteObserver)
            }
        }
        // The statistics event is recorded whenever newsId is non-empty, including when the user
        // was only sent to log in.
        if (!TextUtils.isEmpty(newsId)) {
            Monitor.getInstance().onEvent("news_detail_fav", Monitor.buildParams(Pair("class_id", classId), Pair("news_id", newsId)))
        }
    }

    /**
     * 分享新闻
     */
    fun shareNews() {
        if (newsDetail != null) {
            SPIInstance.shareService.share(
                this,
                newsDetail!!.Url,
                newsDetail!!.title,
                newsDetail!!.share_desc,
                newsDetail!!.share_img,
                showShoucang = true,
                isFromWeb = false,
                isShareBP = false,
                showPrivateChat = true,
                newsId = newsId.toString(),
                classId = classId.toString(),
                shoucangClick = {
                    collectNews()
                },
                shoucangStatus = { shoucangStatus },
                showPoster = true
            )
        } else {
            MyToast.show("无数据分享")
        }
    }

    /**
     * 语音播报
     */
    private fun playAudio() {
        if (newsDetail == null) {
            return
        }
        if (SPIInstance.audioPlayerService != null) {
            if (SPIInstance.audioPlayerService!!.getCurrentId() == newsId) {
                SPIInstance.audioPlayerService!!.playOrPause()
                return
            }
        }
        if (!TextUtils.isEmpty(newsDetail!!.title)
            && (audioContentLoaded || !TextUtils.isEmpty(newsDetail!!.content_text))
        ) {
            SPIInstance.audioPlayerService?.playData(
                mContext,
                AiBroadcastViewModel(1, newsId!!, newsDetail!!.pic, newsDetail!!.title, newsDetail!!.content_text)
            )
            return
        }
        //正文为空时先获取正文
        newsDetailModel.getDetailText(newsId!!, object : BaseCallbackInterface<DetailTextBeanForXhnRmt> {
            override fun onFailure(cacheAndError: DetailTextBeanForXhnRmt) {
                MyToast.show("语音播报获取失败")
            }

            override fun onSuccess(value: DetailTextBeanForXhnRmt) {
                // The fetched text is stored only when the response has data and the detail is
                // still present; a missing title ends with the failure toast.
                if (value.data != null && newsDetail != null) {
                    newsDetail!!.content_text = value.data!!.contentText
                }
                if (newsDetail != null && !TextUtils.isEmpty(newsDetail!!.title)) {
                    audioContentLoaded = true
                    playAudio()
                    return
                }
                MyToast.show("语音播报获取失败")
            }

            override fun onFinish() {}
        })
    }

    /**
     * Closing audio and every play state change refresh both audio button sets from the service's
     * current id and state.
     */
    @Subscribe
    fun onAudioCloseEvent(event: AudioCloseEvent?) {
        updateAudioButtons()
    }

    @Subscribe
    fun onAudioPlayStateEvent(event: AudioPlayStateEvent) {
        updateAudioButtons()
    }

    /**
     * After a successful login the remote favorite state is checked again, using the detail's own
     * title.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin && newsDetail != null) {
            //登录成功后刷新收藏状态
            newsService.checkFavorite(newsId, newsDetail!!.Url, newsDetail!!.title, loginObserver)
        }
    }

    /**
     * Refreshes the comment list and makes the next comment response replace the rows and scroll
     * to the first comment.
     */
    @Subscribe
    fun onPublishEvent(event: PublishEvent) {
        if (event.isSuccess) {
            //评论成功，更新评论列表
            (viewModel as CommentListViewModel).refresh()
            needReloadComments = true
        }
    }

    /**
     * Builds the long poster view on a new thread, then loads the article picture with Glide and
     * opens the poster share with the view's layout width and height. The wait dialog closes as
     * soon as the Glide load has started, not when the bitmap is ready.
     */
    @Subscribe
    fun handleMessageFromRxbus(event: SharePosterEvent?) {
        if (event != null && !isStopped) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                MyToast.show("生成海报请先退出全屏")
            } else {
                showCustomDialog(R.string.please_wait)
                val observable: Observable<View> =
                    Observable.create { emitter: ObservableEmitter<View> ->
                        emitter.onNext(
                            LongPicUtil.createLongPicView(
                                this@NewsDetailActivity
                            )
                        )
                    }
                val consumer = Consumer { o: View? ->
                    if (o == null) {
                        MyToast.show("海报生产失败")
                    } else {
                        Glide.with(mContext).asBitmap().load(newsDetail!!.pic).into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {}
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                MyToast.show("海报生产失败")
                            }
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                showShare(
                                    resource,
                                    newsTitle,
                                    newsDetail!!.share_desc,
                                    newsDetail!!.Url,
                                    newsDetail!!.pic,
                                    newsDetail!!.PublishTime,
                                    (o.layoutParams as ViewGroup.MarginLayoutParams).width,
                                    (o.layoutParams as ViewGroup.MarginLayoutParams).height,
                                    newsDetail!!.share_img,
                                    newsDetail!!.ID,
                                    newsDetail!!.ClassID,
                                    true
                                )
                            }
                        })
                    }
                    dismissCustomDialog()
                }
                observable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer) { e ->
                        e.printStackTrace()
                        // An error while building the view goes through the same consumer with
                        // null, so the failure toast and closing the dialog happen in one place.
                        consumer.accept(null)
                    }
            }
        }
    }

    /**
     * Rebinding every row lets the text rows take up the new font size.
     */
    @Subscribe
    fun onFontSizeChanged(event: WordSizeEvent?) {
        if (event != null) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 根据启动参数自动点击“去评论”或评论输入框
     */
    fun scrollToCommentIfNeeded() {
        if (scrollToComment) {
            scrollToComment = false
            Handler(Looper.getMainLooper()).postDelayed({
                (viewDataBinding as ActivityNewsDetailBinding).bottomBar.layoutGoComment.callOnClick()
            }, 1000)
        }
        if (openCommentDialog) {
            openCommentDialog = false
            Handler(Looper.getMainLooper()).postDelayed({
                (viewDataBinding as ActivityNewsDetailBinding).bottomBar.btnPinglun.callOnClick()
            }, 1000)
        }
    }

    /**
     * Does nothing while the detail is missing or comments are closed (isreply 0). Without a login
     * it sends the user to log in; otherwise it opens the comment dialog.
     */
    fun showCommentDialog(showEmoji: Boolean) {
        if (newsDetail == null || newsDetail!!.isreply == 0) {
            return
        }
        if (!SharedPreferencesTools.isLoggedIn()) {
            MyToast.show("您还未登录,请先登录")
            loginService.login(this)
        } else {
            CommentDialogV2.show(mContext, object : IEmojiCommentCallback {
                override fun onSubmit(content: String, gif: String) {
                    showCustomDialog(mContext.getString(cn.com.elrotor.mobile.common.R.string.submit), false)
                    commentModel.addComment(
                        newsId!!,
                        content,
                        "0",
                        gif,
                        object : BaseCallbackInterface<VocBaseResponse> {
                            override fun onFailure(cacheAndError: VocBaseResponse) {
                                if (!TextUtils.isEmpty(cacheAndError.message)) {
                                    MyToast.show(cacheAndError.message)
                                }
                            }

                            override fun onSuccess(value: VocBaseResponse) {
                                // This API reports success as stateCode 1, unlike the 200 used by
                                // the favorite observers; only then does the list reload and jump
                                // to the comments.
                                if (value.stateCode == 1) {
                                    needReloadComments = true
                                    (viewModel as CommentListViewModel).refresh()
                                }
                                if (!TextUtils.isEmpty(value.message)) {
                                    MyToast.show(value.message)
                                }
                            }

                            override fun onFinish() {
                                dismissCustomDialog()
                            }
                        })
                    // The publish event is recorded right after submitting, before the server has
                    // answered.
                    Monitor.getInstance().onEvent(
                        "news_comment_publish",
                        Monitor.buildParams(Pair("news_id", "" + newsDetail!!.ID))
                    )
                }

                override fun dismiss() {}
            }, showEmoji)
            Monitor.getInstance().onClickEvent("news_detail_comment")
        }
    }

    /**
     * The comment bar appears when comments are open or the count is above 0: isreply 0 with reply
     * 5 shows the bar with the count and the closed-comments hint. The like block appears when
     * likes are allowed or zan is above 0, and is clickable only when issupport is 1.
     */
    fun updateCommentViews() {
        if (newsDetail!!.isreply == 1 || newsDetail!!.reply > 0) {
            if (newsDetail!!.reply > 0 && !TextUtils.isEmpty(newsDetail!!.replynumber)) {
                val binding = viewDataBinding as ActivityNewsDetailBinding
                binding.bottomBar.tvCommentCount.text = newsDetail!!.replynumber
                binding.bottomBar.ivComment.setImageResource(R.mipmap.btn_pinglun_gap)
            } else {
                val binding = viewDataBinding as ActivityNewsDetailBinding
                binding.bottomBar.tvCommentCount.text = ""
                binding.bottomBar.ivComment.setImageResource(R.mipmap.btn_pinglun)
            }
            //评论框
            if (newsDetail!!.isreply == 1) {
                (viewDataBinding as ActivityNewsDetailBinding).bottomBar.btnPinglun.setText(R.string.say_something_text)
            } else {
                (viewDataBinding as ActivityNewsDetailBinding).bottomBar.btnPinglun.setText(R.string.comment_close_text)
            }
            (viewDataBinding as ActivityNewsDetailBinding).bottomBar.commentLayout.visibility = View.VISIBLE
        } else {
            (viewDataBinding as ActivityNewsDetailBinding).bottomBar.commentLayout.visibility = View.GONE
        }
        if (newsDetail!!.issupport == 1 || newsDetail!!.zan > 0) {
            // A like stored on this device with a server count of 0 is shown as 1, so the liked
            // icon never sits next to an empty count.
            if (SharedPreferencesTools.isNewsLiked(newsId)) {
                if (newsDetail!!.zan <= 0) {
                    //本地已点赞时至少显示1
                    newsDetail!!.zan = 1
                }
                updateLikeView(true)
            } else {
                updateLikeView(false)
            }
            (viewDataBinding as ActivityNewsDetailBinding).bottomBar.layoutLike.isEnabled = newsDetail!!.issupport == 1
            (viewDataBinding as ActivityNewsDetailBinding).bottomBar.layoutLike.visibility = View.VISIBLE
        } else {
            (viewDataBinding as ActivityNewsDetailBinding).bottomBar.layoutLike.visibility = View.GONE
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        //刷新评论数据
        if (isDataUpdated) {
            commentViewModels.clear()
            commentViewModels.addAll(sender as ArrayList<BaseViewModel>)
            if (commentViewModels.size == 0 && (newsDetail == null || newsDetail!!.isreply == 1)) {
                //评论列表为空时，如果评论打开，或者本不知评论规则，默认显示“暂无评论”
                commentViewModels.add(NoCommentViewModel { showCommentDialog(false) })
            }
            if (contentLoaded) {
                val positionStart = adapter.items.size
                // Number of comment rows now in the adapter. For example, with headerCount 5 and
                // 15 items, visibleCount is 10.
                var visibleCount = adapter.items.size - headerCount
                if (needReloadComments) {
                    needReloadComments = false
                    // Removing at headerCount repeatedly drops every comment row: 10 old rows take
                    // 10 removals and leave exactly headerCount items.
                    while (visibleCount > 0) {
                        visibleCount--
                        adapter.items.removeAt(headerCount)
                    }
                    adapter.items.addAll(commentViewModels)
                    adapter.notifyDataSetChanged()
                    scrollToIndex(headerCount)
                } else {
                    // The response holds every page loaded so far, so it replaces the comment rows:
                    // a next page adds rows at the end, a refresh drops stale ones.
                    adapter.items.subList(headerCount, positionStart).clear()
                    adapter.items.addAll(commentViewModels)
                    adapter.notifyDataSetChanged()
                }
                // visibleCount is 0 only when no comment rows existed before this response, which
                // is the case the launch jump to comments still waits for.
                if (visibleCount == 0) {
                    scrollToCommentIfNeeded()
                }
            }
        }
    }

    companion object {
        /**
         * Used both as the fragment tag and as the log tag.
         */
        const val TAG_NEWS_DETAIL = "news_detail"
    }
}
