/*
 * Keeps one player for the whole process, created lazily by obtainInstance and registered on
 * RxBus: list refreshes and stop events release it, pause events pause it, and full-screen events
 * open the floating video's news page. A play call checks the package and builds the views through
 * init when none exist or the context has changed. It binds the package as a state listener, gives
 * the view a direct URL for live streams or a cache proxy URL otherwise, and inserts the view at
 * index 0 of the given container. The same VideoView can move into a floating window with its own
 * controller and back again, and release and clear do nothing while it floats. The view's state
 * changes go to stateListener, and clear drops every view so the next play starts from init.
 */
package cn.com.elrotor.mobile.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.FullScreenVideoEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NewsListRefreshedEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.StopPlayVideoEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.rxbusevent.PausePlayVideoEvent
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.video.VideoPlayStateListener
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.videoplayer.util.cache.ProgressManagerImpl
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager
import cn.com.elrotor.mobile.videoplayer.view.CompleteView
import cn.com.elrotor.mobile.videoplayer.view.ErrorView
import cn.com.elrotor.mobile.videoplayer.view.PrepareView
import cn.com.elrotor.mobile.videoplayer.view.TitleView
import cn.com.elrotor.mobile.videoplayer.view.VideoStandardVideoController
import cn.com.elrotor.mobile.videoplayer.view.VodControlView
import cn.com.elrotor.mobile.videoplayer.view.floatview.FloatController
import cn.com.elrotor.mobile.videoplayer.view.floatview.FloatView
import cn.com.elrotor.mobile.videoplayer.view.floatview.JumpNewsBean

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * Receives the rate and speed choices from the VodControlView that init creates.
 */
class VideoPlayer : VodControlView.OnRateSwitchListener, VodControlView.OnSpeedSwitchListener {
    /**
     * Context used by the last init; a play call with a different context rebuilds every view.
     */
    private var context: Context? = null
    private var videoPackage: VideoPackage? = null
    private var titleView: TitleView? = null
    private var errorView: ErrorView? = null
    private var gestureView: GestureView? = null
    private var completeView: CompleteView? = null
    private var videoView: VideoView? = null
    private var vodControlView: VodControlView? = null
    /**
     * Cleared by both release and clear because the singleton outlives the page that set it.
     */
    private var stateListener: VideoPlayStateListener? = null
    private var controller: VideoStandardVideoController? = null
    /**
     * Target of the floating window: set by showFloating, cleared by hideFloating, and read by
     * isSameNews and openNewsDetail.
     */
    private var jumpNewsBean: JumpNewsBean? = null
    private var floatController: FloatController? = null
    private var floatView: FloatView? = null
    /**
     * When true, the video starts unmuted with the controller shown and orientation switching on;
     * otherwise the shared mute flag applies.
     */
    private var isDetailVideo = false

    val isFloating: Boolean
        get() = floating

    /**
     * Guards release, clear and the floating show and hide so a floating video survives
     * page-driven releases; hideFloating and init set it back to false.
     */
    private var floating = false

    fun handleBackPressed(): Boolean {
        // Returns false when no view exists, so the caller handles back itself.
        return videoView?.onBackPressed() ?: false
    }

    fun pause() {
        videoView?.pause()
    }

    /**
     * 默认是静音的
     */
    @JvmField
    var mute = true

    /**
     * Reset to 1 by each play call and reapplied when the view reports state 1, so a speed from
     * onSpeedSelected lasts only for the current video.
     */
    private var speed = 1f

    fun release() {
        // A floating video is kept here; hideFloating must run first for it to be released.
        if (floating) {
            return
        }
        // Sending state 0 to the package lets it show its idle state before it is unregistered and
        // gets no more callbacks.
        videoPackage?.run {
            onPlayStateChanged(0)
            videoView?.removeOnStateChangeListener(this)
            videoPackage = null
        }
        videoView?.release()
        // 重新设置为 null，防止单例持有 stateListener 导致 Activity 泄露
        stateListener = null
        floating = false
    }

    fun releaseIfSameUrl(url: String) {
        // Compares against the package's raw URL, not the proxy URL given to the view; with no
        // package bound the right side is null and no string matches.
        if (url == videoPackage?.video?.url) {
            release()
        }
    }

    fun resume() {
        videoView?.resume()
    }

    fun setStateListener(stateListener: SimpleVideoPlayStateListener) {
        this.stateListener = stateListener
    }

    fun start() {
        videoView?.start()
    }

    fun showFloating(isPortraitVideo: Boolean, jumpNewsBean: JumpNewsBean) {
        // Moves the running view without restarting it, and seeds the float controller with the
        // current play and player states so its controls match.
        if (floating) return
        this.jumpNewsBean = jumpNewsBean
        floatView?.setPortraitVideo(isPortraitVideo)
        VideoUtils.removeViewFromParent(videoView)
        videoView?.setVideoController(floatController)
        // Needs a view built by init; the non-null asserts throw if showFloating runs before any
        // play call.
        floatController?.setPlayState(videoView!!.currentPlayState)
        floatController?.setPlayerState(videoView!!.currentPlayerState)
        floatView?.addView(videoView)
        floatView?.addToWindow()
        floating = true
    }

    fun play(
        context: Context,
        videoBean: VideoPackage,
        playerContainer: ViewGroup,
        isLive: Boolean = false
    ) {
        // start runs only when the checks passed and the view was placed in the container.
        if (startPlay(context, videoBean, playerContainer, isLive)) {
            videoView?.start()
        }
    }

    fun playWithPrepareView(
        context: Context,
        videoBean: VideoPackage,
        prepareView: PrepareView,
        playerContainer: ViewGroup,
        isLive: Boolean = false
    ) {
        if (startPlayWithPrepareView(context, videoBean, prepareView, playerContainer, isLive)) {
            videoView?.start()
        }
    }

    /**
     * This detaches the view and gives it back the standard controller. It stays out of any
     * container until the next startPlay adds it again.
     */
    fun hideFloating() {
        if (!floating) return
        floatView?.removeFromWindow()
        VideoUtils.removeViewFromParent(videoView)
        videoView?.setVideoController(controller)
        floating = false
        jumpNewsBean = null
    }

    override fun onRateSelected(url: String) {
        // The new rate URL is wrapped by the cache proxy and the same view replays it.
        videoView?.run {
            setUrl(ProxyVideoCacheManager.getProxyUrl(url))
            replay(false)
        }
    }

    override fun onSpeedSelected(speed: Float) {
        this.speed = speed
        videoView?.setSpeed(speed)
    }

    fun isSameNews(newsId: String?): Boolean {
        // A null newsId matches only when a floating target exists whose newsId is also null.
        return jumpNewsBean != null && jumpNewsBean?.newsId == newsId
    }

    /**
     * Every view is dropped here, so the next startPlay runs init again from scratch. A floating
     * video outlives pages, so nothing is dropped while the float window shows.
     */
    fun clear() {
        if (floating) return
        // release runs before the views are dropped so the bound package gets its idle state and
        // is unregistered.
        release()
        vodControlView?.release()
        // Detaching the controller cuts the view's link to the controller components before both
        // are dropped.
        videoView?.setVideoController(null)
        stateListener = null
        videoView = null
        vodControlView = null
        titleView = null
        errorView = null
        completeView = null
        gestureView = null
        controller = null
        floatController = null
        floatView = null
    }

    fun openNewsDetail() {
        if (jumpNewsBean != null) {
            val base = BaseRouter()
            // A missing id or URL becomes an empty string and navigation still happens.
            base.newsId = jumpNewsBean!!.newsId ?: ""
            base.url = jumpNewsBean!!.url ?: ""
            base.newsType = NewsType.DETAIL_VIDEO
            IntentUtil.openRouter(ComposeBaseApplication.application, base)
        }
    }

    private fun startPlay(
        context: Context?,
        videoBean: VideoPackage?,
        playerContainer: ViewGroup,
        isLive: Boolean = false,
        isDetailVideo: Boolean = false
    ): Boolean {
        // A null package, null context or null or empty URL shows a toast and returns false, so
        // play never calls start.
        if (context == null || videoBean == null || videoBean.video.url.isNullOrEmpty()) {
            MyToast.show("视频走丢了,请稍后重试")
            return false
        }
        this.isDetailVideo = isDetailVideo
        // Applied to the current controller; if init runs below it reads the isDetailVideo just
        // stored and applies it to the new controller.
        controller?.setEnableOrientation(isDetailVideo)
        speed = 1f
        // Must run before release, because release returns at once while floating.
        hideFloating()
        // The first call builds the views. Later calls release the current playback, which sends
        // state 0 to the old package and removes it as a listener, and they rebuild only when the
        // context differs.
        if (videoView == null) {
            instance?.init(context)
        } else {
            instance?.release()
            if (this.context != context) {
                instance?.init(context)
            }
        }
        vodControlView?.bindVideoPackage(videoBean, isLive)
        videoView?.apply {
            this@VideoPlayer.videoPackage = videoBean
            // 设置视频视图的state监听
            videoBean.let { addOnStateChangeListener(it) }
            // Ends any earlier full-screen session so the new video starts inline in the
            // container.
            if (isFullScreen) {
                stopFullScreen()
            }
            if (isLive) {
                setUrl(videoBean.video.url)
            } else {
                setUrl(ProxyVideoCacheManager.getProxyUrl(videoBean.video.url))
            }
            titleView?.setTitle(videoBean.title)
            VideoUtils.removeViewFromParent(this)
            // Index 0 draws the video beneath children already in the container.
            playerContainer.addView(this, 0)
        }
        return true
    }

    /**
     * Same flow as startPlay, but public and it also adds the given prepareView to the controller;
     * the caller must call start itself, as playWithPrepareView does.
     */
    fun startPlayWithPrepareView(
        context: Context?,
        videoBean: VideoPackage?,
        prepareView: PrepareView,
        playerContainer: ViewGroup,
        isLive: Boolean = false,
        isDetailVideo: Boolean = false
    ): Boolean {
        if (context == null || videoBean == null || videoBean.video.url.isEmpty()) {
            MyToast.show("视频走丢了,请稍后重试")
            return false
        }

        hideFloating()
        this.isDetailVideo = isDetailVideo
        controller?.setEnableOrientation(isDetailVideo)
        speed = 1f
        if (videoView == null) {
            instance?.init(context)
        } else {
            instance?.release()
            if (this.context != context) {
                instance?.init(context)
            }
        }
        vodControlView?.bindVideoPackage(videoBean, isLive)
        videoView?.apply {
            this@VideoPlayer.videoPackage = videoBean
            // 设置视频视图的state监听
            videoBean.let { addOnStateChangeListener(it) }
            if (isFullScreen) {
                stopFullScreen()
            }
            if (isLive) {
                setUrl(videoBean.video.url)
            } else {
                setUrl(ProxyVideoCacheManager.getProxyUrl(videoBean.video.url))
            }
            titleView?.setTitle(videoBean.title)
            // Added after any init above, so a rebuilt controller still receives the prepare view.
            controller?.addControlComponent(prepareView, true)
            VideoUtils.removeViewFromParent(this)
            playerContainer.addView(this, 0)
            vodControlView?.bindVideoPackage(videoBean, isLive)
        }

        return true
    }

    /**
     * Builds a new set of views for the context: the standard controller gets the error, complete,
     * title, gesture and VodControl components, while the float view and its controller wait for
     * showFloating.
     */
    private fun init(context: Context) {
        this.context = context
        SPIInstance.videoService.initVideoCache(context)
        // Forgets any bound package without an idle callback; when a view exists, the play calls
        // release first.
        videoPackage = null
        floating = false
        floatView = FloatView(context)
        floatController = FloatController(context)
        titleView = TitleView(context)
        errorView = ErrorView(context, null)
        gestureView = GestureView(context)
        completeView = CompleteView(context)
        vodControlView = VodControlView(context)
        vodControlView!!.setRateSwitchListener(this)
        vodControlView!!.setSpeedSwitchListener(this)
        controller = VideoStandardVideoController(context, null)
        controller!!.addControlComponent(errorView)
        controller!!.addControlComponent(completeView)
        controller!!.addControlComponent(titleView)
        controller!!.addControlComponent(gestureView)
        controller!!.addControlComponent(vodControlView)
        // isDetailVideo is set before init runs, but init only reruns when the context changes.
        // Later calls with the same context apply this orientation setting again when they start.
        controller!!.setEnableOrientation(isDetailVideo)
        videoView = VideoView(context)
        videoView?.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                // Sends each play state code from the view to a stateListener callback; codes not
                // listed are ignored.
                when (playState) {
                    0 -> {
                        // On state 0 the view leaves its container, so a released video disappears
                        // from the page.
                        VideoUtils.removeViewFromParent(videoView)
                        stateListener?.onIdle()
                    }
                    1 -> {
                        // Detail videos force sound on and refresh the mute icon; feed videos use
                        // the shared mute flag, which starts true.
                        if (isDetailVideo) {
                            mute = false
                            vodControlView?.updateMuteIcon()
                            controller?.show()
                        } else {
                            videoView?.setMute(mute)
                        }
                        videoView?.setSpeed(speed)

                        stateListener?.onPreparing()
                    }
                    2 -> stateListener?.onPrepared()
                    3 -> {
                        stateListener?.onPlaying()
                        // 视频开始播放时暂停音频播放
                        SPIInstance.audioPlayerService?.pause()
                    }
                    4 -> stateListener?.pause()
                    5 -> {
                        stateListener?.onCompletion()
                        // A floating video that finishes closes its window; hideFloating runs
                        // first so release's floating guard lets it through.
                        if (floating) {
                            hideFloating()
                            release()
                        }
                    }
                }
            }
        })
        // The standard controller is attached only after all its components are added.
        videoView!!.setVideoController(controller)
        videoView!!.setProgressManager(ProgressManagerImpl())
    }

    /**
     * 是否处于全屏状态
     */
    val isFullScreen: Boolean
        get() = videoView?.isFullScreen ?: false

    /**
     * 是否处于播放状态
     */
    val isPlaying: Boolean
        get() = videoView?.isPlaying ?: false

    /**
     * 视频播放页单例对象
     */
    companion object {
        /**
         * 申请应用显示窗口权限的请求码
         */
        const val REQUEST_CODE_OVERLAY = 10101

        /**
         * Holds views and a context, so the static-leak lint warning is suppressed; release and
         * clear drop the page-side references.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: VideoPlayer? = null

        /**
         * 获取自定义播放器实例
         */
        @JvmStatic
        val obtainInstance: VideoPlayer
            get() {
                // Creation and RxBus registration happen once, under the class lock.
                synchronized(VideoPlayer::class.java) {
                    if (instance == null) {
                        instance = VideoPlayer()
                        RxBus.getInstance().register(instance!!)
                    }
                }
                return instance!!
            }
    }

    @Subscribe
    fun onFullScreenVideo(event: FullScreenVideoEvent?) {
        // Opens the floating video's detail page; nothing happens when no float target is set.
        openNewsDetail()
    }

    /**
     * Refresh and stop events both go through release, so neither touches a floating video.
     */
    @Subscribe
    fun onNewsListRefreshed(event: NewsListRefreshedEvent?) {
        release()
    }

    @Subscribe
    fun onStopPlayVideo(event: StopPlayVideoEvent?) {
        release()
    }

    @Subscribe
    fun onPausePlayVideo(event: PausePlayVideoEvent?) {
        pause()
    }
}
