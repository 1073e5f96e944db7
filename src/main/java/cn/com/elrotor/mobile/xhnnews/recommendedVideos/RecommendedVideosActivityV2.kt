/*
 * Runs a recommended-video page with a top player and a scrolling list of further videos that play
 * one at a time. createViewModel hands the intent's ids to the ViewModel. onNetworkResponded fills
 * the list from the first result and binds that result's VideoViewModel once; that binding fills
 * the header, checks favourite state and starts the shared VideoPlayer singleton. The visibility
 * of playerContainer switches between top-player mode and list-playback mode: RxBus events, scroll
 * states and pull gestures collapse or expand it. Likes and favourites go to remote services when
 * isXhnRmt is set, and otherwise to the local database, with replies handed back through Messenger
 * handlers.
 */
package cn.com.elrotor.mobile.xhnnews.recommendedVideos

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.beans.XhnFavBaseData
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.RecommendedVideoViewPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.ExpandableTextView
import cn.com.elrotor.mobile.common.views.marqueeview.Utils
import cn.com.elrotor.mobile.videoplayer.SimpleVideoPlayStateListener
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBinding
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.xhnnews.utils.ViewVisibleGoneAnimation
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil
import com.bumptech.glide.Glide
import com.evnedor.wxhn.newslist.home.views.video.VideoView
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoData
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.views.MyRecommendedVideoRecyclerViewAdapter
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface
import java.lang.ref.WeakReference

/**
 * Implements SharePopupViewInterface, so a favourite tap inside the share popup reaches
 * onShoucangClick and runs the same toggle as the page's own button.
 */
class RecommendedVideosActivityV2 :
    MvvmActivity<ActivityRecommendedVideosBinding, RecommendedVideoViewModel, BaseViewModel>(),
    View.OnClickListener, SharePopupViewInterface {

    /**
     * Replaced by the first element of every updated response. Several methods dereference it with
     * !!, so they need at least one response to have arrived first.
     */
    var videoData: RecommendedVideoData? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * The top video's model. It is set only while null, so later refreshes and page loads never
     * rebind it. Being non-null also tells the scroll listener that a top player exists.
     */
    private var videoViewModel: VideoViewModel? = null
    /**
     * Set from infoLayout's height on the first layout pass that measures a non-zero height, and
     * re-read whenever the expandable text expands or shrinks.
     */
    private var listHeight: Int = 0
    var adapter = MyRecommendedVideoRecyclerViewAdapter()
    /**
     * Starts at -1, so the first idle scroll with a visible item always goes ahead. When no item
     * is fully visible, the layout manager also returns -1, which then matches this value and
     * skips the idle handling.
     */
    private var lastVisiblePosition = -1
    /**
     * newsId, classId and from are copied from intent extras in createViewModel and become empty
     * strings when an extra is absent.
     */
    var newsId = ""
    var classId = ""
    var from = ""
    /**
     * Copied from videoData on each update and passed to the share service.
     */
    var contentId = ""

    /**
     * One-shot guard for onScrolled. It is cleared the first time position 0 is laid out as a
     * VideoView, whether or not that item was started.
     */
    private var autoPlayEnabled = true
    /**
     * Favourite state, starting at false. toggleFavorite reads it with !!, which relies on this
     * non-null initial value. It is shared with the share popup and with
     * getShoucangStatusLiveData.
     */
    private val shoucangStatus = MutableLiveData(false)
    private val newsDetailModel = NewsDetailModel()
    private val newsService = VocServiceLoader.load(INewsService::class.java)
    private val loginService = VocServiceLoader.load(ILoginService::class.java)
    /**
     * Inserts a black view as child 0 of rootLayout, sized to the status-bar height, so the
     * content below starts under the status bar. Returning true reports to the base class that a
     * status bar is wanted.
     */
    override fun needStatusBar(): Boolean {
        val viewStatusBar = View(this)
        viewStatusBar.setBackgroundColor(resources.getColor(R.color.black))
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Tools.getStatusBarHeight(this))
        viewDataBinding.rootLayout.addView(viewStatusBar, 0, lp)
        return true
    }

    override fun createViewModel(): RecommendedVideoViewModel {
        // The Bundle becomes the factory's default arguments for the ViewModel's SavedStateHandle.
        // The ViewModel is stored under newsId as its key, so each news id gets its own instance
        // in this activity's store.
        val bundle: Bundle = Bundle();
        newsId = intent.getStringExtra("newsId") ?: ""
        classId = intent.getStringExtra("classId") ?: ""
        from = intent.getStringExtra("from") ?: ""
        bundle.putString("newsId", newsId)
        bundle.putString("classId", classId)
        bundle.putString("from", from)
        return ViewModelProvider(
            this,
            SavedStateViewModelFactory(ComposeBaseApplication.application, this, bundle)
        ).get(
            newsId, RecommendedVideoViewModel::class.java
        )
    }

    private fun postFavoritesEvent() {
        val event = FavoritesEvent()
        RxBus.getInstance().post(event)
    }

    /**
     * Picks one of three ways to scroll. Example: visible children at positions 3 to 7 and a
     * target of 5 give movePosition 2; the list then scrolls by child 2's top minus the x60
     * dimension, so that item rests that distance below the top. Targets of 1 or 10 fall outside
     * the range and use smoothScrollToPosition.
     */
    fun scrollRecyclerTo(mRecyclerView: RecyclerView, position: Int) {
        val firstPosition =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))// 屏幕中第一条项Item的位置
        val lastPosition =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))// 屏幕中最后一条Item位置
        if (position < firstPosition) {
            // 目标项在屏幕第一项之前，直接平滑滚动到该位置
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastPosition) {
            //要移动到指定位置在 [firstPosition-lastPosition] 之间，则刚刚好够得到，只需要向上移动指定项即可(距离 = 第几项距顶部的距离 - 间距)
            val movePosition = position - firstPosition
            // Keeps getChildAt inside the children actually attached.
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top =
                    mRecyclerView.getChildAt(movePosition).top - resources.getDimension(R.dimen.x60)
                        .toInt()
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // 目标项在屏幕最后一项之后，直接平滑滚动到该位置
            mRecyclerView.smoothScrollToPosition(position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommended_videos
    }

    override fun getNoDataResID(): Int {
        return R.mipmap.tips_no_data
    }

    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    /**
     * The reverse of collapsePlayer. It animates the container back to video_height, resumes the
     * shared player, hides the reopen bar and collapses the title bar, then rebinds the header
     * when a top model exists.
     */
    fun expandPlayer() {
        ViewVisibleGoneAnimation.expand(
            viewDataBinding.playerContainer, this.resources
                .getDimensionPixelSize(R.dimen.video_height)
        )
        VideoPlayer.obtainInstance.resume()
        viewDataBinding.llVideoOpen.visibility = View.GONE
        ViewVisibleGoneAnimation.collapse(viewDataBinding.titleBar)
        if (videoViewModel != null) {
            bindVideoInfo()
        }
    }

    /**
     * Both the refresh and the load-more indicators are finished first, whatever the outcome. Only
     * updated data changes the page, and an empty or null sender leaves the current list in place.
     * Only sender[0] is read, and it is cast to RecommendedVideoData.
     */
    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()
        if (isDataUpdated) {
            showSuccess()
            if (sender == null || sender.isEmpty()) {
                return
            }
            videoData = sender[0] as RecommendedVideoData
            contentId = videoData?.contentId ?: ""
            // Replaces the whole item list, then redraws every row.
            adapter.setItems(videoData!!.items)
            adapter.notifyDataSetChanged()
            // Binds the top video only the first time a model arrives.
            if (videoViewModel == null && videoData?.baseViewModel != null) {
                bindViewModel(videoData?.baseViewModel!!)
            }
        }
    }

    fun scrollToPosition(poisition: Int) {
        val recyclerView: RecyclerView = viewDataBinding.recyclerview
        scrollRecyclerTo(recyclerView, poisition)
    }

    /**
     * Models that are not VideoViewModel are ignored. The favourite check runs before
     * bindVideoInfo, so the icon is set before playback starts.
     */
    fun bindViewModel(baseViewModel: BaseViewModel) {
        if (baseViewModel is VideoViewModel) {
            videoViewModel = baseViewModel
            checkFavoriteStatus()
            bindVideoInfo()
        }
    }

    /**
     * Fills the header from videoViewModel and videoData, and both must be non-null. isXhnRmt
     * chooses whether class name and abstract come from rmtNewsItem or from newsList. The method
     * ends by starting the top video.
     */
    fun bindVideoInfo() {
        viewDataBinding.tvTitle.text = videoViewModel!!.title
        viewDataBinding.tvContent.visibility = View.GONE
        viewDataBinding.tvContent.text = videoViewModel!!.title
        // An empty class icon hides the image view instead of loading anything.
        if (!TextUtils.isEmpty(videoViewModel!!.ClassIcon)) {
            Glide.with(mContext).load(videoViewModel!!.ClassIcon).into(viewDataBinding.ivClassIcon)
        } else {
            viewDataBinding.ivClassIcon.visibility = View.GONE
        }
        viewDataBinding.tvClassName.text = if (ComposeBaseApplication.isXhnRmt) {
            videoData!!.rmtNewsItem.className
        } else {
            videoData!!.newsList.ClassCn
        }
        viewDataBinding.tvPublishTime.text = DateUtil.formatTime(videoViewModel!!.publish_time)
        val content = if (ComposeBaseApplication.isXhnRmt) {
            videoData!!.rmtNewsItem.absContent
        } else {
            videoData!!.newsList.absContent
        }
        // tvContent first receives the title and is hidden. It is shown, with the abstract
        // replacing the title, only when the abstract is non-empty.
        viewDataBinding.tvContent.visibility =
            if (!TextUtils.isEmpty(content)) View.VISIBLE else View.GONE
        // The dimension is read in pixels and converted, because the textSize setter takes sp.
        viewDataBinding.tvContent.textSize =
            Utils.px2sp(ComposeBaseApplication.application, resources.getDimension(R.dimen.x13))
        if (!TextUtils.isEmpty(content)) {
            viewDataBinding.tvContent.text = content
        }
        // Empty like and comment counts show as blank text rather than a zero.
        viewDataBinding.tvLikeCount.text =
            if (TextUtils.isEmpty(videoViewModel!!.getZanCount())) "" else videoViewModel!!.getZanCount()
        viewDataBinding.tvCommentCount.text =
            if (TextUtils.isEmpty(videoViewModel!!.getCommentCount())) "" else videoViewModel!!.getCommentCount()
        // This listener removes itself on its first callback, so each bind records infoLayout's
        // height at most once.
        viewDataBinding.infoLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewDataBinding.infoLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (listHeight == 0) {
                    listHeight = viewDataBinding.infoLayout.height
                }
            }
        })
        // Playback starts right away. A tap on prepareView repeats the same call, and both paths
        // register playFinishedListener on the shared player.
        if (videoViewModel != null && videoViewModel!!.videoPackage != null) {
            val prepareView = viewDataBinding.prepareView
            if (prepareView != null) {
                prepareView.setOnClickListener {
                    VideoPlayer.obtainInstance.playWithPrepareView(
                        this,
                        videoViewModel!!.videoPackage,
                        viewDataBinding.prepareView,
                        viewDataBinding.playerContainer
                    )
                    VideoPlayer.obtainInstance.setStateListener(playFinishedListener)
                }
                prepareView.setPreData(videoViewModel!!.videoPackage)
            }
            VideoPlayer.obtainInstance.playWithPrepareView(
                this,
                videoViewModel!!.videoPackage,
                viewDataBinding.prepareView,
                viewDataBinding.playerContainer
            )
            VideoPlayer.obtainInstance.setStateListener(playFinishedListener)
        }
    }

    // 顶部视频播完，发出播完事件：页面收起播放器，接着播列表里的视频
    private val playFinishedListener = object : SimpleVideoPlayStateListener() {
        // Posts the top video's own model. onVideoPlayFinished compares that model by identity
        // against list items.
        override fun onPlayFinished() {
            RxBus.getInstance().post(VideoViewPlayFinishedEvent(videoViewModel))
        }
    }

    /**
     * Acts only in portrait. In list mode, with the top container not visible, it scrolls to the
     * adapter row holding this exact model object; index stays -1 when no row matches. In
     * top-player mode it collapses the player and starts the first fully visible list item.
     */
    @Subscribe
    fun onVideoPlayFinished(event: VideoViewPlayFinishedEvent) {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (viewDataBinding.playerContainer.visibility != View.VISIBLE) {
                val model = event.model as BaseViewModel
                var index = -1
                for (i in 0 until adapter.itemCount) {
                    if (model === adapter.getItem(i)) {
                        index = i
                        break
                    }
                }
                scrollToPosition(index)
            } else {
                collapsePlayer()
                playCurrentVideo()
            }
        }
    }

    /**
     * A play event from the recommended list collapses the top player.
     */
    @Subscribe
    fun onRecommendedPlay(event: RecommendedVideoViewPlayEvent?) {
        collapsePlayer()
    }

    /**
     * Only a login, not a logout, refreshes the remote favourite state. loadFavoriteStatus returns
     * early until a top model is bound.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin) {
            loadFavoriteStatus()
        }

    }

    /**
     * Records the adapter position of the list item now playing, for pauseOutOfScreenVideo.
     */
    @Subscribe
    fun onVideoPlayEvent(event: VideoViewPlayEvent) {
        playingPosition = event.position
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * v is dereferenced with !!. The three back ids all lead to the base onBackPressed. Closing
     * the player both collapses it and pauses the shared player, unlike the automatic collapses
     * elsewhere.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.ll_video_open) {
            expandPlayer()
            if (videoViewModel != null) {
                bindVideoInfo()
            }
        } else if (v.id == R.id.btnBack || v.id == R.id.btn_back || v.id == R.id.btn_back_bar) {
            super.onBackPressed()
        } else if (v.id == R.id.btn_close_up) {
            viewDataBinding.playerContainer.tag = true
            collapsePlayer()
            VideoPlayer.obtainInstance.pause()
        }
    }

    /**
     * Landscape keeps the screen on and sets the fullscreen and no-limits window flags. Portrait
     * clears all three. Other orientations leave the window unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            //设置全屏。
            val params = window.attributes
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = params
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // 清除全屏。
            val params = window.attributes
            // Clears only the fullscreen bit and keeps the other attribute flags.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is a process-wide singleton, so it is released here and paused and resumed
        // with this activity's lifecycle.
        VideoPlayer.obtainInstance.release()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayer.obtainInstance.pause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayer.obtainInstance.resume()
    }

    override fun onViewCreated() {
        // Registers with the bus before any view setup, so play and finish events can reach this
        // activity.
        bindRxBus()
        viewDataBinding.recyclerview.setHasFixedSize(true)
        viewDataBinding.recyclerview.layoutManager = LinearLayoutManager(this)
        layoutManager = viewDataBinding.recyclerview.layoutManager as LinearLayoutManager
        viewDataBinding.recyclerview.adapter = adapter
        viewDataBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Example: if the list settles with item 2 fully visible and
                        // lastVisiblePosition is 1, the value becomes 2 and item 2 may start;
                        // settling on 2 again does nothing.
                        val firstCompletelyVisiblePosition = layoutManager!!.findFirstCompletelyVisibleItemPosition() //第一个完全可见View的位置
                        // A new idle state with the same first-completely-visible value as the previous
                        // one does nothing, so one resting position does not restart its item.
                        if (firstCompletelyVisiblePosition == lastVisiblePosition) return
                        lastVisiblePosition = firstCompletelyVisiblePosition

                        // While the top player is bound and shown, list items never auto-start.
                        if (videoViewModel != null && viewDataBinding.playerContainer.visibility == View.VISIBLE) {
                            return
                        }

                        // The first completely visible item is looked up by its adapter position.
                        if (layoutManager != null && layoutManager!!.findViewByPosition(firstCompletelyVisiblePosition) != null && layoutManager!!.findViewByPosition(
                                firstCompletelyVisiblePosition
                            ) is VideoView
                        ) {
                            // Only VideoView rows start; other row types are skipped.
                            val main =
                                layoutManager!!.findViewByPosition(firstCompletelyVisiblePosition) as VideoView?
                            main?.startPlay()
                        }
                    }

                    // Dragging collapses the top player only when it is shown but not playing. It
                    // then stops a list video that has left the visible range.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (videoViewModel != null && viewDataBinding.playerContainer.visibility == View.VISIBLE && !VideoPlayer.obtainInstance.isPlaying) {
                            collapsePlayer()
                        }
                        pauseOutOfScreenVideo()
                    }
                    else -> {}
                }
            }

            // Starts position 0 automatically once, and only when there is no top model and the
            // container is GONE.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager!!.findViewByPosition(0) != null && layoutManager!!.findViewByPosition(
                        0
                    ) is VideoView && autoPlayEnabled
                ) {
                    if (videoViewModel == null && viewDataBinding.playerContainer.visibility == View.GONE) {
                        val main: VideoView = layoutManager!!.findViewByPosition(0) as VideoView
                        main.startPlay()
                    }
                    autoPlayEnabled = false
                }
            }
        })
        // The next page arrives through onNetworkResponded, which replaces the adapter's items
        // with videoData.items.
        viewDataBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        // While the top player is shown, a refresh is ended at once without reloading.
        viewDataBinding.refreshLayout.setOnRefreshListener {
            if (viewDataBinding.playerContainer.visibility == View.VISIBLE) {
                viewDataBinding.refreshLayout.finishRefresh()
            } else {
                viewModel.refresh()
            }

        }
        // Of all these callbacks only onHeaderPulling acts: pulling the header down reopens a
        // collapsed top player.
        viewDataBinding.refreshLayout.setOnMultiPurposeListener(object : OnMultiPurposeListener {
            override fun onHeaderReleased(header: RefreshHeader, headerHeight: Int, extendHeight: Int) {
            }

            override fun onFooterReleased(footer: RefreshFooter, footerHeight: Int, extendHeight: Int) {
            }

            override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {
            }

            override fun onHeaderReleasing(
                header: RefreshHeader,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int
            ) {
            }

            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {
            }

            override fun onHeaderStartAnimator(header: RefreshHeader, headerHeight: Int, extendHeight: Int) {
            }

            override fun onHeaderPulling(
                header: RefreshHeader,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int
            ) {
                if (viewDataBinding.playerContainer.visibility != View.VISIBLE) {
                    expandPlayer()
                }
            }

            override fun onFooterPulling(
                footer: RefreshFooter,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                extendHeight: Int
            ) {
            }

            override fun onFooterStartAnimator(footer: RefreshFooter, footerHeight: Int, extendHeight: Int) {
            }

            override fun onFooterReleasing(
                footer: RefreshFooter,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                extendHeight: Int
            ) {
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onStateChanged(
                refreshLayout: RefreshLayout,
                oldState: RefreshState,
                newState: RefreshState
            ) {
            }

        })
        // The no-data or error tip retries by refreshing the ViewModel.
        initTips(viewDataBinding.refreshLayout, { viewModel.refresh() }, false)
        viewDataBinding.btnBack.setOnClickListener(this)
        viewDataBinding.btnBackBar.setOnClickListener(this)
        viewDataBinding.btnCloseUp.setOnClickListener(this)

        // 判断消息类型
        MessageTypeUtil.handleMessageType(intent.getStringExtra("messageTagId"))

        viewDataBinding.llVideoOpen.setOnClickListener(this)
        // Expanding or shrinking the abstract changes infoLayout's height, so it is measured
        // again.
        viewDataBinding.tvContent.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView?) {
                listHeight = viewDataBinding.infoLayout.height
            }

            override fun onShrink(view: ExpandableTextView?) {
                listHeight = viewDataBinding.infoLayout.height
            }
        })
        viewDataBinding.btnShare.setOnClickListener {
            shareVideo()
        }
        viewDataBinding.btnShoucang.setOnClickListener {
            toggleFavorite()
        }
        viewDataBinding.btnComment.setOnClickListener {

            openComment(true, "", "")

        }
        // The like text and the like icon run the same code. An already liked news id does
        // nothing. The wait dialog is dismissed by likeObserver, and the tracking event is sent at
        // tap time, before the server replies.
        viewDataBinding.tvLikeCount.setOnClickListener {
            if (!SharedPreferencesTools.isNewsLiked(newsId)) {
                showCustomDialog(R.string.please_wait)
                newsDetailModel.like(newsId, likeObserver)
                Monitor.getInstance().onEvent(
                    "news_detail_like", Monitor.buildParams(
                        Pair("news_id", newsId),
                    )
                )
            }
        }
        viewDataBinding.ivLike.setOnClickListener {
            if (!SharedPreferencesTools.isNewsLiked(newsId)) {
                showCustomDialog(R.string.please_wait)
                newsDetailModel.like(newsId, likeObserver)
                Monitor.getInstance().onEvent(
                    "news_detail_like", Monitor.buildParams(
                        Pair("news_id", newsId),
                    )
                )
            }
        }
        // Restores the liked icon from the stored state when the page opens.
        if (SharedPreferencesTools.isNewsLiked(newsId)) {
            viewDataBinding.ivLike.setImageResource(R.mipmap.btn_liked)
        }
    }

    /**
     * -1 means no list video has reported playing yet.
     */
    var playingPosition = -1
    /**
     * The comment screen receives the like count parsed from rmtNewsItem.zanCount, or 0 when that
     * is empty; a non-numeric count makes parseInt throw. The isXhnRmt branch needs rmtNewsItem;
     * the other branch needs newsList and also passes its zt. Nothing opens when the required
     * object is null.
     */
    fun openComment(beginComment: Boolean, replyid: String, reply_username: String) {
        if (ComposeBaseApplication.isXhnRmt) {
            if (videoData?.rmtNewsItem != null) {
                SPIInstance.commonService.startCommentActivity(
                    this,
                    title = videoData!!.rmtNewsItem.title.toString(),
                    news_id = videoData!!.rmtNewsItem.newsId!!,
                    beginComment = beginComment,
                    zan = if (!TextUtils.isEmpty(videoData!!.rmtNewsItem.zanCount)) Integer.parseInt(
                        videoData!!.rmtNewsItem.zanCount!!
                    ) else 0,
                    reply_id = replyid,
                    reply_username = reply_username

                )
            }
        } else {
            if (videoData?.newsList != null) {
                SPIInstance.commonService.startCommentActivity(
                    this,
                    title = videoData!!.rmtNewsItem.title.toString(),
                    news_id = videoData!!.rmtNewsItem.newsId!!,
                    zt = videoData!!.newsList.zt,
                    beginComment = beginComment,
                    zan = if (!TextUtils.isEmpty(videoData!!.rmtNewsItem.zanCount)) Integer.parseInt(
                        videoData!!.rmtNewsItem.zanCount!!
                    ) else 0,
                    reply_id = replyid,
                    reply_username = reply_username

                )
            }
        }
    }

    /**
     * On success the stored count is increased in place and shown. Example: a count of "12"
     * becomes 13, is stored as "13" and is displayed. An empty count displays 1 and leaves the
     * stored field unchanged. Both outcomes dismiss the dialog opened by the like tap.
     */
    var likeObserver: MvvmNetworkObserver<VocBaseResponse> = object : MvvmNetworkObserver<VocBaseResponse>() {
        override fun onSuccess(t: VocBaseResponse?, isFromCache: Boolean) {
            viewDataBinding.ivLike.setImageResource(R.mipmap.btn_liked)
            var likeCount = 1
            if (ComposeBaseApplication.isXhnRmt) {
                if (!TextUtils.isEmpty(videoData!!.rmtNewsItem?.zanCount)) {
                    likeCount = videoData!!.rmtNewsItem?.zanCount!!.toInt() + 1
                    videoData!!.rmtNewsItem?.zanCount = "" + likeCount
                }
            } else {
                if (!TextUtils.isEmpty(videoData!!.newsList?.support)) {
                    likeCount = videoData!!.newsList.support.toInt() + 1
                    videoData!!.newsList.support = "" + likeCount
                }
            }
            viewDataBinding.tvLikeCount.setText(likeCount.toString())
            dismissCustomDialog()
        }

        // Shows a toast only when the error has a non-empty message.
        override fun onFailure(e: ResponseThrowable?) {
            if (e != null && !TextUtils.isEmpty(e.message)) {
                MyToast.show(e.message)
            }

            dismissCustomDialog()
        }
    }

    /**
     * Marks both containers with tag true, hides the top player with an animation, shows the
     * reopen bar and expands the title bar to action_bar_height. It does not pause playback
     * itself.
     */
    fun collapsePlayer() {
        viewDataBinding.playerContainer.tag = true
        ViewVisibleGoneAnimation.collapse(viewDataBinding.playerContainer)
        viewDataBinding.videoLayout.tag = true
        viewDataBinding.llVideoOpen.visibility = View.VISIBLE
        ViewVisibleGoneAnimation.expand(
            viewDataBinding.titleBar, this.resources
                .getDimensionPixelSize(R.dimen.action_bar_height)
        )
    }

    /**
     * The popup gets a lambda that returns the LiveData itself, so it can read the current
     * favourite state. Its favourite button runs toggleFavorite. Without a top model, only a toast
     * appears.
     */
    fun shareVideo() {
        if (videoViewModel != null) {
            SPIInstance.shareService.share(
                this,
                videoViewModel!!.url,
                videoViewModel!!.title.toString(),
                contentId,
                showShoucang = true,
                shoucangClick = {
                    toggleFavorite()
                },
                shoucangStatus = { shoucangStatus },
                newsId = newsId,
                classId = classId

            )
        } else {
            MyToast.show("无数据分享")
        }
    }

    override fun onShoucangClick() {
        toggleFavorite()
    }

    /**
     * Remote mode asks the server. Local mode reads the database, where a status of 1 means
     * favourited and any other value means not favourited.
     */
    fun checkFavoriteStatus() {
        if (ComposeBaseApplication.isXhnRmt) {
            loadFavoriteStatus()
        } else {
            // 查询本地收藏状态
            val status = ShoucangUtil.getShoucangStatus(this, newsId, classId, "0", "")
            if (status == 1) {
                shoucangStatus.value = true
                viewDataBinding.ivShoucang.setImageResource(R.mipmap.ic_video_shoucang)

            } else {
                shoucangStatus.value = false
                viewDataBinding.ivShoucang.setImageResource(R.mipmap.ic_video_unshoucang)
            }
        }


    }

    /**
     * Branches on the current state, then on the mode. In remote mode a logged-out user is sent to
     * login and the state stays as it is. In local mode the database call replies through a
     * Messenger to a handler on this thread. The tracking event is sent whenever news_id is
     * non-empty, whatever the outcome.
     */
    private fun toggleFavorite() {
        if (shoucangStatus.value!!) {

            if (ComposeBaseApplication.isXhnRmt) {
                if (!SharedPreferencesTools.isLoggedIn()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.login(this)
                } else {
                    newsService.deleteFavorite(
                        newsId,
                        videoViewModel!!.url,
                        videoViewModel!!.title.toString(),
                        object : MvvmNetworkObserver<VocBaseResponse>() {
                            override fun onSuccess(value: VocBaseResponse, isFromCache: Boolean) {
                                // Changes the LiveData synchronously here, while the add path
                                // below uses postValue, which applies the change later on the main
                                // thread.
                                shoucangStatus.value = false
                                viewDataBinding.ivShoucang.setImageResource(R.mipmap.ic_video_unshoucang)
                                val event = FavoritesEvent()
                                RxBus.getInstance().post(event)
                                MyToast.show(value.message)

                            }

                            override fun onFailure(e: ResponseThrowable?) {
                                MyToast.show(e!!.message)
                            }

                        })
                }

            } else {
                // Local removal is keyed by the user's token, newsId, classId and the fixed "0"
                // also used by the status query.
                val accessToken = SharedPreferencesTools.getUserInfo("oauth_token")
                //取消收藏，本地操作数据库
                ShoucangUtil.deleteShoucang(
                    this,
                    accessToken,
                    newsId,
                    classId,
                    "0",
                    Messenger(DelShoucangHandler(this))
                )
            }

        } else {
            if (ComposeBaseApplication.isXhnRmt) {
                if (!SharedPreferencesTools.isLoggedIn()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.login(this)
                } else if (videoViewModel != null) {
                    newsService.addFavorite(
                        newsId,
                        videoViewModel!!.url,
                        videoViewModel!!.title.toString(),
                        object : MvvmNetworkObserver<VocBaseResponse>() {
                            override fun onSuccess(value: VocBaseResponse?, isFromCache: Boolean) {
                                shoucangStatus.postValue(true)
                                val event = FavoritesEvent()
                                RxBus.getInstance().post(event)
                                viewDataBinding.ivShoucang.setImageResource(R.mipmap.ic_video_shoucang)
                                MyToast.show(value!!.message)

                            }

                            override fun onFailure(e: ResponseThrowable?) {
                                MyToast.show(e!!.message)
                            }

                        })
                }

            } else {
                //收藏，本地操作数据库
                if (videoViewModel == null) return
                // zt, flag, IsPic and from are fixed at 0. itemType is derived from IsAtlas alone,
                // with the other two arguments at 0.
                val shoucang = Shoucang()
                shoucang.newsID = newsId
                shoucang.ClassID = classId
                shoucang.zt = 0
                shoucang.ClassCn = videoViewModel!!.ClassCn
                shoucang.flag = 0
                shoucang.IsAtlas = videoViewModel!!.IsAtlas
                shoucang.IsPic = 0
                shoucang.pic = videoViewModel!!.pic
                shoucang.PublishTime = videoViewModel!!.publish_time
                shoucang.title = videoViewModel!!.title.toString()
                shoucang.Url = videoViewModel!!.url
                shoucang.from = 0
                shoucang.itemType =
                    News_list.getFavItemType(videoViewModel!!.IsAtlas, 0, 0)

                // The video address is copied only when present, while livePackage is always
                // copied.
                if (!TextUtils.isEmpty(videoData!!.newsList.video)) {
                    shoucang.video = videoData!!.newsList.video
                }

                val accessToken = SharedPreferencesTools.getUserInfo("oauth_token")
                shoucang.livePackage = videoData!!.newsList.livePackage

                ShoucangUtil.addShoucang(
                    this,
                    accessToken,
                    shoucang,
                    Messenger(AddShoucangHandler(this)),
                )
            }

        }

        if (!TextUtils.isEmpty(videoViewModel?.news_id)) {
            Monitor.getInstance().onEvent(
                "news_detail_fav", Monitor.buildParams(
                    Pair("class_id", videoViewModel!!.ClassID),
                    Pair("news_id", videoViewModel!!.news_id)
                )
            )
        }
    }

    /**
     * Only responses with stateCode 1 change the state; they are cast to XhnFavBaseBean, and isFav
     * 1 means favourited. Other state codes leave the current value unchanged.
     */
    fun loadFavoriteStatus() {
        if (videoViewModel == null) return
        newsService.checkFavorite(
            newsId, videoViewModel!!.url, videoViewModel!!.title.toString(),
            object : MvvmNetworkObserver<VocBaseResponse>() {
                override fun onSuccess(value: VocBaseResponse?, isFromCache: Boolean) {
                    if (value != null && value.stateCode == 1) {
                        val data: XhnFavBaseData? = (value as XhnFavBaseBean).data
                        if (data?.isFav != null && data.isFav == 1) {
                            shoucangStatus.value = true
                            viewDataBinding.ivShoucang.setImageResource(R.mipmap.ic_video_shoucang)

                        } else {
                            shoucangStatus.value = false
                            viewDataBinding.ivShoucang.setImageResource(R.mipmap.ic_video_unshoucang)
                        }
                    }
                }

                override fun onFailure(e: ResponseThrowable?) {
                    if (e != null && !TextUtils.isEmpty(e.message)) {
                        MyToast.show(e.message)
                    }
                }
            })
    }

    /**
     * Holds the activity weakly, so a pending database reply does not keep a finished activity
     * alive. arg1 1 marks success; -1 and -99 show obj as a toast; any other code is ignored. The
     * no-argument Handler binds to the creating thread's looper.
     */
    class AddShoucangHandler(activity: RecommendedVideosActivityV2?) : Handler() {
        var activityRef = WeakReference<RecommendedVideosActivityV2>(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if ((activityRef.get() != null)) {
                when (msg.arg1) {
                    -99, -1 -> {
                        MyToast.show(msg.obj as String)
                    }
                    1 //操作成功
                    -> {
                        // 新闻收藏切换
                        activityRef.get()!!.shoucangStatus.setValue(true)
                        activityRef.get()!!.viewDataBinding.ivShoucang.setImageResource(R.mipmap.ic_video_shoucang)
                        MyToast.show(msg.obj as String)

                        activityRef.get()!!.postFavoritesEvent()
                    }
                }
            }
        }
    }

    /**
     * Mirrors AddShoucangHandler with the same result codes, but on success it sets the state to
     * unfavourited.
     */
    class DelShoucangHandler(activity: RecommendedVideosActivityV2?) : Handler() {
        var activityRef = WeakReference<RecommendedVideosActivityV2>(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if ((activityRef.get() != null)) {
                when (msg.arg1) {
                    -99, -1 -> {
                        MyToast.show(msg.obj as String)
                    }
                    1 //操作成功
                    -> {
                        // 切换为未收藏
                        activityRef.get()!!.shoucangStatus.setValue(false)
                        activityRef.get()!!.viewDataBinding.ivShoucang.setImageResource(R.mipmap.ic_video_unshoucang)
                        MyToast.show(msg.obj as String)
                        activityRef.get()!!.postFavoritesEvent()
                    }
                }
            }
        }
    }

    /**
     * Stops the recorded list video once it falls outside the visible range. Example: visible
     * items 4 to 8 and playingPosition 2 mean it is stopped, provided its view is still attached;
     * a detached or -1 position finds no view, so nothing happens.
     */
    @Synchronized
    fun pauseOutOfScreenVideo() {
        // 找到播放的项
        if (layoutManager != null) {
            val lastItemPosition = layoutManager!!.findLastVisibleItemPosition()
            // 播放项不在可见范围内，暂停播放项
            if (playingPosition > lastItemPosition || playingPosition < layoutManager!!.findFirstVisibleItemPosition()) {
                val main =
                    viewDataBinding.recyclerview.layoutManager!!.findViewByPosition(playingPosition) as VideoView?
                main?.stopPlay()
            }
        }
    }

    /**
     * Starts the first fully visible row when it is a VideoView. It is used after the top video
     * finishes and the player is collapsed.
     */
    fun playCurrentVideo() {
        val indexPlaying = layoutManager!!.findFirstCompletelyVisibleItemPosition()
        if ((layoutManager != null) && (layoutManager!!.findViewByPosition(indexPlaying) != null) && (layoutManager!!.findViewByPosition(
                indexPlaying
            ) is VideoView)
        ) {
            val main = layoutManager!!.findViewByPosition(indexPlaying) as VideoView?
            main?.startPlay()
        }
    }

    override fun getFragmentTag(): String {
        return "RecommendedVideosActivityV2"
    }

}
