/*
 * Implements the full-screen detail view for one short video. It fills a data-bound layout from a
 * VideoViewModel, drives a seek bar from player callbacks, and handles like, favorite, share,
 * comment and points-reward actions. setDataToView does all binding and starts an asynchronous
 * collection lookup, whose listener may replace the topic row later. Favorite state lives in one
 * LiveData: refreshShoucangStatus fills it from the local database, and the handler classes update
 * it after an add or delete. A ten-second RxJava timer, started on each move to the playing state
 * and disposed on idle or pause, grants points once per phone number and news item.
 */
package com.evnedor.wxhn.newslist.home.views.video

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessPersonal
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.ExpandableTextView
import cn.com.elrotor.mobile.common.views.ZanAnimPopupView
import cn.com.elrotor.mobile.common.views.videodetail.VideoDetailView
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.wxhn.statistical.Monitor

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.BenVideoDetailViewV2Binding
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtCollectionVideoData
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.VideoCollectionModelForXhnRmt
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil
import com.like.LikeButton
import com.like.OnLikeListener
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import xyz.doikki.videoplayer.controller.IControlComponent

/**
 * The class is a view, a share panel host, a player control component and a seek bar listener at
 * once. The player calls setProgress and onPlayStateChanged, and the seek bar calls the three
 * tracking methods on this same object.
 */
class BenVideoDetailViewV3 : VideoDetailView<BenVideoDetailViewV2Binding, VideoViewModel>, SharePopupViewInterface, IControlComponent, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by collectionListener when the first loaded item is a collection. The topic row
     * click reads it to decide whether to open the collection screen.
     */
    var collectionVideoData: XhnRmtCollectionVideoData? = null
    /**
     * Replaced by every loadCollection call. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var collectionModel: VideoCollectionModelForXhnRmt
    /**
     * Holds the running ten-second points timer so that the idle and pause states can cancel it.
     */
    var disposable: Disposable? = null
    /**
     * Favorite state shared with the share panel and the base view. Writers use postValue, so a
     * new value reaches .value only after the main thread runs the posted task.
     */
    val shoucangStatus: MutableLiveData<Boolean> = MutableLiveData()

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    override fun setViewLayoutId(): Int {
        return R.layout.ben_video_detail_view_v2
    }

    // 拖动进度条时不再跟随播放进度
    private var seekTracking = false
    /**
     * Maps player time onto the bar's scale. For example, duration 200000, progress 50000 and max
     * 1000 give (1.0 * 50000 / 200000 * 1000) = 250.
     */
    override fun setProgress(duration: Int, progress: Int) {
        // While the user drags, player updates are skipped so the thumb does not jump back under
        // the finger.
        if (seekTracking) return
        // A zero or negative duration disables the bar, which also keeps the division below from
        // running with a zero divisor.
        if (duration > 0) {
            dataBinding.seekBar.isEnabled = true
            // Multiplying by 1.0 first makes the division floating point; integer division of
            // progress by duration would give 0 for any position before the end.
            val pos = (1.0 * progress / duration * dataBinding.seekBar.max).toInt()
            dataBinding.seekBar.progress = pos
        } else {
            dataBinding.seekBar.isEnabled = false
        }
        val percent = mControlWrapper!!.bufferedPercentage
        // The secondary value is the buffered percent times ten, so 40% gives 400. At 95% or more
        // the bar is set to max so it shows as full.
        if (percent >= 95) { //缓冲接近完成时直接填满
            dataBinding.seekBar.secondaryProgress = dataBinding.seekBar.max
        } else {
            dataBinding.seekBar.secondaryProgress = percent * 10
        }
    }

    /**
     * Stops periodic progress callbacks and auto-hide while dragging; onStopTrackingTouch restarts
     * both.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seekTracking = true
        mControlWrapper?.stopProgress()
        mControlWrapper?.stopFadeOut()
    }

    /**
     * Left empty on purpose: seeking happens only when the finger is released, not on every drag
     * step.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    /**
     * Converts the bar position back to player time. With duration 200000, progress 250 and max
     * 1000, the seek target is 50000. The flag is cleared only after seekTo, so the next
     * setProgress reflects the new position.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val position = (mControlWrapper!!.duration * dataBinding.seekBar.progress / dataBinding.seekBar.max).toLong()
        mControlWrapper!!.seekTo(position.toInt())
        seekTracking = false
        mControlWrapper!!.startProgress()
        mControlWrapper!!.startFadeOut()
    }

    /**
     * Binds every part of the layout from data. Later steps can override earlier ones: the avatar,
     * share button and topic row are each set more than once. The method ends by starting the
     * collection load, setting time and read count, and refreshing favorite state.
     */
    override fun setDataToView(data: VideoViewModel) {
        dataBinding.setViewModel(data)
        // Caches the system touch slop in the inherited field.
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        dataBinding.layoutAvatar.setOnClickListener(this)
        dataBinding.layoutComment.setOnClickListener(this)
        dataBinding.btnMenu.setOnClickListener(this)
        dataBinding.btnBack.setOnClickListener(this)
        // In new-API mode the favorite button is hidden. The share panel there is also opened
        // without a favorite action.
        if (ComposeBaseApplication.isNewApi) dataBinding.layoutShoucang.visibility = GONE
        dataBinding.layoutShoucang.setOnClickListener(this)
        dataBinding.btnShare.setOnClickListener(this)
        dataBinding.seekBar.setOnSeekBarChangeListener(this)
        // Returns early for non-live videos that are recommended or whose router type is 4.
        // Otherwise it opens the router, or the plain URL when there is no router.
        dataBinding.tvCheckall.setOnClickListener {
            if (!viewModel.isLiveVideo() && (viewModel.isRecommendedVideo || viewModel.router.routerType == 4)) {
                return@setOnClickListener
            }
            if (viewModel.router != null) {
                IntentUtil.openRouter(context, viewModel.router)
            } else {
                SPIInstance.webViewService.openUrl(ComposeBaseApplication.appContext, viewModel.url)
            }
        }
        if (data.title != null && !TextUtils.isEmpty(data.title)) {
            dataBinding.tvTitle.setText(data.title.toString())
        } else {
            dataBinding.tvTitle.text = ""
        }
        // The two API modes use different fields. New mode shows the like button only when
        // can_support is "1"; old mode shows it only when issupport is 1.
        if (ComposeBaseApplication.isNewApi) {
            if (TextUtils.equals(data.can_support, "1")) { //可以点赞
                dataBinding.layoutZan.visibility = VISIBLE
            } else {
                dataBinding.layoutZan.visibility = GONE
            }
        } else {
            if (data.issupport == 1) { //可以点赞
                dataBinding.layoutZan.visibility = VISIBLE
            } else {
                dataBinding.layoutZan.visibility = GONE
            }
        }
        // The custom icons load asynchronously and are applied to the LikeButton whenever Glide
        // finishes, which can be after the rest of the binding is done.
        if (!TextUtils.isEmpty(data.icon_liked)) { //加载点赞后的图片
            Glide.with(context!!).asDrawable().load(data.icon_liked)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            dataBinding.likeButton.setLikeDrawable(resource)
                        }
                    })
        }
        if (!TextUtils.isEmpty(data.icon_like)) { //加载非点赞的状态的图片
            Glide.with(context!!).asDrawable().load(data.icon_like)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            dataBinding.likeButton.setUnlikeDrawable(resource)
                        }
                    })
        }
        // The rules are not symmetric. New mode hides comments only for "0", so a null or any
        // other value shows them. Old mode shows comments only when isreply is 1.
        if (ComposeBaseApplication.isNewApi) {
            if (TextUtils.equals(data.can_comment, "0")) { //不可评论，隐藏评论按钮
                dataBinding.layoutComment.visibility = GONE
            } else {
                dataBinding.layoutComment.visibility = VISIBLE
            }
        } else {
            if (data.isreply == 1) { //可评论，显示按钮
                dataBinding.layoutComment.visibility = VISIBLE
            } else {
                dataBinding.layoutComment.visibility = GONE
            }
        }
        if (data.is_goushou) {
            dataBinding.ivGoushou.setVisibility(VISIBLE)
        } else {
            dataBinding.ivGoushou.setVisibility(GONE)
        }
        // This branch wins over the channel-name branch. Outside the isBenShiPin build, a
        // routerFlag of "1" gets a fixed channel label and a click that opens the home service.
        if (!resources.getBoolean(R.bool.isBenShiPin) && "1" == data.router?.routerFlag) { //设置见证栏目信息
            dataBinding.layoutChannel.setVisibility(VISIBLE)
            dataBinding.tvChannel.setText("新湖南号")
            dataBinding.tvPublishTime.setVisibility(VISIBLE)
            dataBinding.divider.setVisibility(VISIBLE)
            dataBinding.tvPublishTime.setText(DateUtil.formatDate(data.publish_time))
            dataBinding.layoutChannel.setOnClickListener {
                VocServiceLoader.load(IXinHuNanHaoService::class.java).openXinHuNanHaoHome()
            } //设置栏目跳转
        } else if (data.channel_name.length > 0) { //设置栏目信息
            dataBinding.layoutChannel.setVisibility(VISIBLE)
            if (ComposeBaseApplication.isNewApi) {
                dataBinding.tvChannel.text = data.channel_name
                dataBinding.divider.setVisibility(VISIBLE)
                dataBinding.tvPublishTime.setVisibility(VISIBLE)
                if (data.source != null && data.source.isNotEmpty()) {
                    dataBinding.tvSource.text = "来源：" + data.source
                }
            } else {
                dataBinding.tvChannel.text = "来源：" + (if (data.source != null && data.source.isNotEmpty()) data.source else resources.getString(R.string.app_name))
                dataBinding.divider.setVisibility(GONE)
                if (resources.getBoolean(R.bool.isBenShiPin)) {
                    dataBinding.tvBenPublishTime.setVisibility(VISIBLE)
                    dataBinding.tvBenPublishTime.setText(DateUtil.formatDate(data.publish_time))
                }
            }
            // The publish time text is set on both sub-branches. In old mode the time view's
            // visibility stays as the layout defines it.
            dataBinding.tvPublishTime.setText(DateUtil.formatDate(data.publish_time))
            dataBinding.layoutChannel.setOnClickListener {
                SPIInstance.newsService.openChannel(channelName = data.channel_name, channelId = data.channel_id)
            } // 设置栏目跳转
        } else {
            dataBinding.layoutChannel.setVisibility(GONE)
        }

        //直播部分
        if (data.isLiveVideo() && data.livePackage != null) {
            dataBinding.liveStateView.setVisibility(VISIBLE)
            if ("3" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState("3")
            } else if ("2" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState("2")
            } else if ("1" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState("1")
            } else if ("4" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState("4")
            }
        } else {
            dataBinding.liveStateView.visibility = GONE
        }

        //设置专题
        if (data.is_video_topic == 1) { //有专题，显示数据
            dataBinding.layoutTopic.visibility = VISIBLE
            dataBinding.tvTopicTitle.text = data.topic_title
        } else {
            dataBinding.layoutTopic.visibility = GONE
        }
        // Flipper child 1 holds the live-video controls and child 0 the on-demand ones.
        if (data.isLiveVideo()) {
            dataBinding.viewFlipper.displayedChild = 1
        } else {
            dataBinding.viewFlipper.displayedChild = 0
        }
        // The live check further down hides the share button again, so live videos never show it.
        if (viewModel.router.newsType == NewsType.DETAIL_VIDEO) {
            dataBinding.btnShare.visibility = VISIBLE
        }
        if (!TextUtils.isEmpty(data.content)) {
            dataBinding.tvContent.text = Html.fromHtml(data.content)
        }
        //统一设置点赞状态
        if (SharedPreferencesTools.isNewsLiked(data.news_id)) {
            var likeCount = 0
            try {
                likeCount = dataBinding.tvZanCount.text.toString().toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            dataBinding.likeButton.isEnabled = false
            dataBinding.likeButton.setLiked(true)
            dataBinding.tvZanCount.text = "" + ++likeCount
        } else {
            dataBinding.likeButton.isEnabled = true
            dataBinding.likeButton.setLiked(false)
        }
        // With no count and no custom icon, the text becomes the word label. A later like then
        // parses it as 0 and shows 1.
        if (data.zanCount.isEmpty()) {
            if (data.icon_like.isNullOrEmpty()) { //没有图标，没有点赞数
                dataBinding.tvZanCount.text = "点赞"
            }
        } else {
            dataBinding.tvZanCount.text = data.zanCount
        }
        // A like is recorded through VideoZanUtil and the shown count goes up by one. The button
        // is then disabled, so each binding allows only one like. Unliking is a no-op.
        dataBinding.likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                //点赞
                VideoZanUtil.like(viewModel.news_id)
                if (TextUtils.isEmpty(viewModel.icon_like) && TextUtils.isEmpty(viewModel.icon_liked)) { //仅在非自定义图标时播放点赞动画
                    ZanAnimPopupView.showZanAnim()
                }
                var likeCount = 0
                try {
                    likeCount = dataBinding.tvZanCount.text.toString().toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                dataBinding.likeButton.isEnabled = false
                dataBinding.tvZanCount.text = "" + ++likeCount
            }

            override fun unLiked(likeButton: LikeButton?) {}
        })
        // The collection and topic checks are separate ifs, not else-if, so each is tested on
        // every tap.
        dataBinding.layoutTopic.setOnClickListener {
            // 合集：进入合集视频详情
            if (ComposeBaseApplication.isNewApi && collectionVideoData != null && data.router != null) {
                // Both paths start the detail screen at page "1", index "0", with a list holding
                // only the current item. The screen gets the parameters as a JSON string.
                val params = BenVideoDetailParams()
                params.page = "1"
                params.index = "0"
                params.order = "0"
                params.rTime = "0"
                params.classId = data.ClassID
                params.videoId = data.news_id
                val list = ArrayList<BaseViewModel>()
                list.add(data)
                params.videoList = list
                params.isSingle = false
                params.isFromNewsList = true
                params.collectionId = collectionVideoData?.collectionVideo?.collectionData?.id.toString()
                params.collectionTitle = collectionVideoData?.collectionVideo?.collectionData?.title.toString()
                SPIInstance.mediaService.startBenVideoDetailActivity(GsonUtils.toJson(params))
            }
            // 专题：进入专题视频详情
            if (data.is_video_topic == 1 && data.router != null) {
                val params = BenVideoDetailParams()
                params.page = "1"
                params.index = "0"
                params.order = "0"
                params.rTime = "0"
                params.classId = data.ClassID
                params.videoId = data.news_id
                val list = ArrayList<BaseViewModel>()
                // The topic path serializes the item into newsListString before passing it on.
                // toggleFavorite on the opened screen parses that field.
                data.newsListString = GsonUtils.toJson(data)
                list.add(data)
                params.videoList = list
                params.isSingle = false
                params.isFromNewsList = true
                params.topicId = data.topic_id.toString()
                params.topicTitle = data.topic_title
                SPIInstance.mediaService.startBenVideoDetailActivity(GsonUtils.toJson(params))
            }
        }
        // The cover uses a placeholder until the picture loads. The rhythm resource is cached in
        // its decoded form.
        Glide.with(context).load(viewModel.pic).placeholder(R.mipmap.ben_video_bg).into(dataBinding.ivCover)
        Glide.with(context).load(R.mipmap.rhythm).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(dataBinding.ivRhythm)
        // Avatar precedence: the media avatar first, then topicid_media when topicid_is_media is
        // 1, otherwise hidden. The routerFlag block below can replace the result.
        if (data.media != null) { //设置见证头像信息
            dataBinding.layoutAvatar.setVisibility(VISIBLE)
            CommonTools.loadCircleImage(context,
                    viewModel.media.avatar,
                    dataBinding.ivAvatar,
                    R.drawable.icon_witness_head,
                    R.drawable.icon_witness_head,
                    ContextCompat.getColor(context, R.color.white))
            dataBinding.layoutAvatar.setOnClickListener {
                RxBus.getInstance().post(JumpWitnessPersonal())
            }
        } else if (data.topicid_is_media == 1 && data.topicid_media != null) {
            dataBinding.layoutAvatar.setVisibility(VISIBLE)
            CommonTools.loadCircleImage(context,
                    viewModel.topicid_media.avatar,
                    dataBinding.ivAvatar,
                    R.drawable.icon_witness_head,
                    R.drawable.icon_witness_head,
                    ContextCompat.getColor(context, R.color.white))
            // The empty listener replaces the `this` listener set at the top of the method, so
            // tapping this avatar does nothing.
            dataBinding.layoutAvatar.setOnClickListener { }
        } else {
            dataBinding.layoutAvatar.setVisibility(GONE)
        }
        // Outside the isBenShiPin build, routerFlag "1" replaces any avatar set above with the
        // router's head image and opens that media page on tap.
        if (!resources.getBoolean(R.bool.isBenShiPin)) {
            if ("1" == data.router.routerFlag) { //设置见证头像信息
                dataBinding.layoutAvatar.setVisibility(VISIBLE)
                CommonTools.loadCircleImage(context,
                        viewModel.router.headImageUrl,
                        dataBinding.ivAvatar,
                        R.mipmap.pc_default_head,
                        R.mipmap.pc_default_head,
                        ContextCompat.getColor(context, R.color.white))
                dataBinding.layoutAvatar.setOnClickListener {
                    VocServiceLoader.load(IXinHuNanHaoService::class.java).openMediaPage(data.router.mediaId)
                } //设置新湖南号跳转
            }
        }
        if (data.isLiveVideo()) { //直播的视频隐藏分享按钮
            dataBinding.btnShare.visibility = GONE
        }

        // 加载合集数据
        if (data.collection_id == null || data.collection_id?.isEmpty() == true) {
            loadCollection(data.news_id)
        } else {
            loadCollection(data.news_id, data.collection_id)
        }
        // Keeps the content area and title in step with the abstract: expanded gives full height
        // and up to 99 title lines; shrunk gives wrap-content and 2 lines.
        dataBinding.expandableText.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                val layoutParams = dataBinding.layoutContent.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                dataBinding.layoutContent.layoutParams = layoutParams
                dataBinding.tvTitle.maxLines = 99
            }

            override fun onShrink(view: ExpandableTextView) {
                val layoutParams = dataBinding.layoutContent.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dataBinding.layoutContent.layoutParams = layoutParams
                dataBinding.tvTitle.maxLines = 2
            }
        })
        // 点击内容区收起
        dataBinding.layoutContent.setOnClickListener {
            val layoutParams = dataBinding.layoutContent.layoutParams
            if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dataBinding.layoutContent.layoutParams = layoutParams
                dataBinding.tvTitle.maxLines = 2
                if (dataBinding.expandableText.expandState == 1) {
                    dataBinding.expandableText.collapse()
                }
            }
        }
        // 点击标题展开/收起
        dataBinding.tvTitle.setOnClickListener {
            val layoutParams = dataBinding.layoutContent.layoutParams
            if (dataBinding.tvTitle.maxLines == 2) {
                if (dataBinding.tvTitle.layout.getEllipsisCount(dataBinding.tvTitle.lineCount - 1) > 0) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    dataBinding.layoutContent.layoutParams = layoutParams
                    dataBinding.tvTitle.maxLines = 99
                }
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dataBinding.layoutContent.layoutParams = layoutParams
                dataBinding.tvTitle.maxLines = 2
            }
        }
        // A null abstract is passed as an empty string. The listeners above are set before the
        // text, so they are in place for any expand or shrink that follows.
        dataBinding.expandableText.setExpandableText(CommonTools.formatAbsContent(data.absContent ?: ""), 0)
        setPublishTimeAndReadNum()
        refreshShoucangStatus()
    }

    /**
     * Receives the result of addShoucang through a Messenger. The weak reference means a pending
     * message does not keep a detached view alive. An arg1 of -99 or -1 only shows the text in
     * obj; 1 also marks the item favorited and broadcasts the change; other values are ignored.
     */
    class AddShoucangHandler(view: BenVideoDetailViewV3?) : Handler() {

        var viewRef: WeakReference<BenVideoDetailViewV3?> = WeakReference(view)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (viewRef.get() == null)
                return

            when (msg.arg1) {
                -99, -1 -> {
                    MyToast.show(msg.obj as String)
                }

                //已收藏
                1 -> {
                    viewRef.get()!!.shoucangStatus.postValue(true)
                    MyToast.show(msg.obj as String)
                    viewRef.get()!!.postFavoritesEvent()
                }
            }
        }
    }

    /**
     * Same structure as AddShoucangHandler, but an arg1 of 1 marks the item as not favorited.
     */
    class DelShoucangHandler(view: BenVideoDetailViewV3?) : Handler() {

        var viewRef: WeakReference<BenVideoDetailViewV3?> = WeakReference(view)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (viewRef.get() == null)
                return

            when (msg.arg1) {
                -99, -1 -> {
                    MyToast.show(msg.obj as String)
                }

                //已取消收藏
                1 -> {
                    viewRef.get()!!.shoucangStatus.postValue(false)
                    MyToast.show(msg.obj as String)
                    viewRef.get()!!.postFavoritesEvent()
                }
            }
        }
    }

    /**
     * 合集数据加载回调
     */
    var collectionListener = object : IBaseModelListener<List<XhnRmtCollectionVideoData>?> {
        // Uses only the first result, and only when it is flagged as a collection. The data is
        // stored before the index and title checks, so the topic click can use it even when the
        // row is not shown.
        override fun onLoadFinish(model: MvvmBaseModel<*, *>?,
                                  data: List<XhnRmtCollectionVideoData>?,
                                  vararg pageResult: PagingResult?) {
            if (data?.isNotEmpty() == true && data[0].collectionVideo?.isCollection == true) {
                this@BenVideoDetailViewV3.collectionVideoData = data[0]

                data[0].collectionVideo?.news?.index?.let {
                    collectionVideoData?.collectionVideo?.collectionData?.title?.let { title ->
                        showCollection(true, title, it.toInt())
                    }
                }
            }
        }

        // Failures are ignored, so the topic row keeps the state setDataToView gave it.
        override fun onLoadFail(model: MvvmBaseModel<*, *>?,
                                erroeBean: VocBaseResponse?,
                                vararg pageResult: PagingResult?) {
        }
    }

    /**
     * Every call builds a new model with the shared listener, and the new model replaces the
     * previous one.
     */
    fun loadCollection(newsId: String, collectionId: String = "") {
        collectionModel = VideoCollectionModelForXhnRmt(
                collectionListener,
                newsId,
                collectionId
        )
        collectionModel.loadData()
    }

    //获取收藏状态
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    //设置收藏按钮状态
    fun refreshShoucangStatus() {
        // Only status 1 counts as favorited; any other value posts false.
        val status = ShoucangUtil.getShoucangStatus(context, viewModel.news_id, viewModel.ClassID, "0", "")
        if (status == 1) {
            shoucangStatus.postValue(true)
        } else {
            shoucangStatus.postValue(false)
        }
    }

    /**
     * The favorite entry in the base view's menu uses the same toggle as the share panel.
     */
    override fun btnFavoriteClick() {
        toggleFavorite()
    }

    /**
     * Reporting is a no-op in this view.
     */
    override fun btnReportClick() {}

    /**
     * 增/删 收藏事件
     */
    fun toggleFavorite() {
        // The favorite record is built from the serialized item in newsListString. If it cannot be
        // parsed, only a toast is shown.
        val newsList = GsonUtils.fromJson<News_list>(viewModel.newsListString, News_list::class.java)
        if (newsList != null) {
            //切换状态
            if (shoucangStatus.value == true) {
                ShoucangUtil.deleteShoucang(
                        context,
                        SharedPreferencesTools.getUserInfo("oauth_token"),
                        newsList.newsID,
                        newsList.ClassID,
                        newsList.`zt`.toString(),
                        Messenger(DelShoucangHandler(this))
                )
            } else {
                // Copies the list fields into a new favorite row. The video URL is copied only
                // when it is not empty; the live package is always copied.
                val shoucang = Shoucang()
                shoucang.newsID = newsList.newsID
                shoucang.ClassID = newsList.ClassID
                shoucang.zt = newsList.`zt`
                shoucang.ClassCn = newsList.ClassCn
                shoucang.flag = newsList.flag
                shoucang.IsAtlas = newsList.IsAtlas
                shoucang.IsPic = newsList.IsPic
                shoucang.pic = newsList.pic
                shoucang.PublishTime = newsList.PublishTime
                shoucang.title = newsList.title
                shoucang.Url = newsList.Url
                shoucang.IsBigPic = newsList.IsBigPic
                shoucang.BigPic = newsList.BigPic
                shoucang.from = newsList.from
                shoucang.itemType = News_list.getFavItemType(newsList.IsAtlas, newsList.IsBigPic, newsList.IsPic)
                //设置视频/直播地址
                if (!TextUtils.isEmpty(newsList.video)) {
                    shoucang.video = newsList.video
                }
                shoucang.livePackage = newsList.livePackage

                ShoucangUtil.addShoucang(context, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang, Messenger(AddShoucangHandler(this)))
            }
            // Tracking runs after the add or delete request is sent, whatever its result, and only
            // for a non-empty news id.
            if (!TextUtils.isEmpty(newsList.newsID)) {
                Monitor.getInstance().track("video_list_fav",
                        Monitor.buildParams(
                                Pair("class_id", newsList.ClassID),
                                Pair("news_id", newsList.newsID)
                        )
                )
            }
        } else {
            MyToast.show(context, "无内容收藏")
        }
    }

    /**
     * 设置合集/专题
     */
    fun showCollection(isCollection: Boolean, collectionTitle: String, num: Int) {
        // Used by the collection listener. The row shows the collection title in the same text
        // view that the topic title uses.
        if (isCollection) {
            dataBinding.layoutTopic.visibility = VISIBLE
            dataBinding.tvTopicTitle.setText(collectionTitle.toString())
        } else {
            dataBinding.layoutTopic.visibility = GONE
        }
    }

    /**
     * 分享按钮点击事件
     */
    override fun btnShareClick() {
        // Both modes share the page URL, or the video URL when the page URL is empty. Old mode
        // also passes the picture and wires the panel's favorite action to toggleFavorite and this
        // LiveData.
        if (ComposeBaseApplication.isNewApi) {
            SPIInstance.shareService.share(context!!,
                    if (!TextUtils.isEmpty(viewModel.url)) viewModel.url else viewModel.videoPackage.video.url,
                    viewModel.title.toString(),
                    viewModel.absContent,
                    newsId = viewModel.news_id,
                    classId = viewModel.ClassID,
                    shoucangClick = null,
                    shoucangStatus = { null })
        } else {
            SPIInstance.shareService.share(context!!,
                    if (!TextUtils.isEmpty(viewModel.url)) viewModel.url else viewModel.videoPackage.video.url,
                    viewModel.title.toString(),
                    viewModel.absContent,
                    viewModel.pic,
                    showShoucang = true,
                    newsId = viewModel.news_id,
                    classId = viewModel.ClassID,
                    shoucangClick = { toggleFavorite() },
                    shoucangStatus = { shoucangStatus })
        }
    }

    /**
     * 通知收藏变化
     */
    fun postFavoritesEvent() {
        // Broadcasts that favorites changed, so other screens can refresh.
        RxBus.getInstance().post(FavoritesEvent())
    }

    /**
     * Pauses the shared player while the comment panel is shown and resumes it on dismiss. If the
     * comment service cannot be loaded, nothing happens.
     */
    override fun commentClick() {
        if (context == null) {
            return
        }
        val service = VocServiceLoader.load(ICommentService::class.java)
        service?.showComment(context, viewModel.news_id, object : CommentShowCallBack {
            override fun dismiss() {
                VideoPlayer.obtainInstance.resume()
            }

            override fun show() {
                VideoPlayer.obtainInstance.pause()
            }

        })
    }

    //view点击事件
    override fun onClick(v: View) {
        // The check-all case returns without calling super. The comment case opens the panel and
        // then still passes the click to super, like any other id.
        when (v.id) {
            R.id.tv_checkall -> {
                if (!viewModel.isLiveVideo() && (viewModel.isRecommendedVideo || viewModel.router.routerType == 4)) {
                    return
                }
                if (viewModel.router != null) { //跳转路由存在
                    IntentUtil.openRouter(context, viewModel.router)
                } else {
                    SPIInstance.webViewService.openUrl(ComposeBaseApplication.appContext, viewModel.url)
                }
                return
            }
            R.id.layout_comment -> {

                commentClick()
            }
        }
        super.onClick(v)
    }

    //播放状态变化
    override fun onPlayStateChanged(playState: Int) {
        // The timer is disposed on idle and pause, and every move to playing starts a new one. So
        // the reward needs ten seconds of uninterrupted play: playing 7s, pausing, then playing 5s
        // more grants nothing.
        super.onPlayStateChanged(playState)
        when (playState) {
            // 空闲
            0 -> {
                if (disposable != null) {
                    disposable!!.dispose()
                }
            }
            // 播放完成
            5 -> {
                // Resets both bar values when playback completes, so a replay starts from an empty
                // bar.
                dataBinding.seekBar.progress = 0
                dataBinding.seekBar.secondaryProgress = 0
            }
            // 播放中
            3 -> {
                dataBinding.seekBar.visibility = VISIBLE
                requestPointsReward()
            }
            // 暂停
            4 -> if (disposable != null) {
                disposable!!.dispose()
            }
        }
    }

    /**
     * 请求积分接口，触发积分变动
     */
    fun requestPointsReward() {
        // The done-flag key is the mobile string followed by the news id. The reward is tracked
        // per phone number and item, so another account on the same device can still earn it.
        val mobile = SharedPreferencesTools.getUserInfo("mobile")
        if (AppInfoManager.isPointsEnabled() //积分开启
                && AppPointsInfo.isPointsTypeEnabled(AppPointsInfo.pointsType) //阅读视频任务开启
                && SharedPreferencesTools.isLoggedIn()//用户登录
                && !SharedPreferencesTools.getCommonDataBoolean(mobile + viewModel.news_id, false)) { //本地无此手机号-视频标记
            // The timer waits on an io thread and delivers on the main thread. onSubscribe stores
            // the subscription so that pause and idle can cancel it.
            Single.timer(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Long> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        // The flag is written before the points request is made, so later plays of
                        // this item by this number skip the timer whatever the request returns.
                        override fun onSuccess(t: Long) { //播放超过10s，调用积分接口
                            SharedPreferencesTools.setCommonDataBoolean(mobile + viewModel.news_id, true) //添加本地记录，此次阅读积分任务已完成
                            PointsApiUtil.requestPoints(AppPointsInfo.pointsType, null, viewModel.ClassID, viewModel.news_id, 2, null)
                        }

                        // Timer errors are ignored, so no flag is written and the next play can
                        // try again.
                        override fun onError(e: Throwable) {}
                    })
        }
    }
}
