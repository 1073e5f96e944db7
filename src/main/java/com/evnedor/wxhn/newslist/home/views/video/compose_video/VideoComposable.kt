/*
 * Renders a video news item in a list and decides when it autoplays. The VideoComposable class
 * registers through AutoService as the list service for VideoViewModel items, supplies the item
 * composable, and frees the shared player when an item leaves composition. The item composable
 * draws a title, a player box and an action row. A remembered isVideoStart flag links them:
 * VideoController sets it true when the item is the chosen visible item and autoplay is allowed,
 * which composes a VideoAndroidView that starts playback on creation. VideoController clears the
 * flag when the play state becomes 0. VideoPrepareComposable receives the same flag.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import coil.compose.AsyncImage as SingletonAsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.LiveStatusComposable
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCommonBottomComposable
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNotInterestComposable
import com.evnedor.wxhn.newslist.home.views.video.VideoColletionUtil
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.google.auto.service.AutoService
import java.util.Objects

/**
 * FileName: VideoComposable
 * Description: 视频组件
 */
@AutoService(INewsListComposableService::class)
class VideoComposable constructor(private val needHandleOnDestroy: Boolean = true) : INewsListComposableService<VideoViewModel> {
    /**
     * Returns the view model class name as the type key for this service.
     */
    override fun getType(): String {
        return VideoViewModel::class.java.name
    }

    /**
     * Created once per service instance, so content hands out the same lambda on every read.
     */
    private val itemComposable: @Composable (VideoViewModel) -> Unit = {
        VideoComposable(item = it)
    }

    override val content: @Composable (VideoViewModel) -> Unit get() {
        return itemComposable
    }

    /**
     * Uses the url-matched release rather than release(), which VideoController keeps for the
     * autoplay-off and floating cases.
     */
    override fun onItemDisposed(item: VideoViewModel) {
        Objects.toString(item.title)
        VideoPlayer.obtainInstance.releaseIfSameUrl(item.videoPackage.video.url)
    }

    override fun isNeedHandleOnDestroy(): Boolean {
        return needHandleOnDestroy
    }

    /**
     * Returns the packed bits of Color.Unspecified widened to a Long.
     */
    override fun getBackgroundColor(): Long {
        return Color.Unspecified.value.toLong()
    }
}

const val LOG_TAG = "VideoComposable`"
@Composable
fun VideoComposable(item: VideoViewModel) {
    // For app id "122", items whose benType is not 1 are drawn entirely by BenVideoComposable and
    // skip everything below, VideoController included.
    if (ComposeBaseApplication.instance!!.getAppId() == "122" &&
        item.benType != 1
    ) {
        BenVideoComposable(item = item)
        return
    }
    val context = LocalContext.current
    // Remembered per item composition; true means the player view is composed. VideoController
    // sets and clears it, and VideoPrepareComposable also receives it.
    var isVideoStart = remember {
        mutableStateOf(false)
    }
    Column() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.x, vertical = 10.x)
        ) {
            //item标题
            NewsCommonBottomComposable(item,
                titleColor = Color(0xFF333333),
                modifier = Modifier
                    .padding(bottom = 5.x)
                    .clickable {
                        // Recommended videos with routerType 4 ignore title taps and save no read
                        // history.
                        if (item.isRecommendedVideo && item.router.routerType == 4) {
                            return@clickable
                        }
                        // The alternate app and the default branch both open the router, falling
                        // back to the web view with item.url when router is null; only outside the
                        // alternate app are benType 2 items sent to the collection.
                        if (ComposeBaseApplication.isAlternateApp) {
                            item.router?.let { router -> IntentUtil.openRouter(context, router) }
                                ?: SPIInstance.webViewService.openUrl(
                                    ComposeBaseApplication.instance,
                                    item.url
                                )
                        } else if (item.benType == 2) {
                            VideoColletionUtil.openCollection(item)
                        } else {
                            item.router?.let { router -> IntentUtil.openRouter(context, router) }
                                ?: SPIInstance.webViewService.openUrl(
                                    ComposeBaseApplication.instance,
                                    item.url
                                )
                        }
                        // Runs after whichever branch opened the item, so every tap that passes
                        // the check above saves history.
                        item.saveReadHistory()
                    },
                columnScope = this
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .fillMaxWidth()
                    .height(165.x)
                    .clip(RoundedCornerShape(3.x)),
            ) {
                if (isVideoStart.value) {
                    // The factory runs when the AndroidView is first composed, so play() starts
                    // once per entry into the started state; when isVideoStart turns false the
                    // view leaves composition, and a later true builds a new one.
                    VocAndroidView(
                        factory = {
                            // 设置有上下文的视图
                            com.evnedor.wxhn.newslist.home.views.video.compose_video.VideoAndroidView(
                                it,
                                item
                            ).apply {
                                play()
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                // Declared after the player, so the Box draws it above the player view.
                VideoPrepareComposable(
                    viewModel = item,
                    isVideoStart
                )
                // Adds the live status badge over the box for items with IsAtlas 10 or a live
                // broadcast news type.
                if (item.IsAtlas == 10 || item.router.newsType == NewsType.LIVE_BROADCAST) {
                    LiveStatusComposable(item.liveStatus.toString(), this)
                }
            }
            Row(
                modifier = Modifier.padding(top = 10.x),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (item.isShowXhnHao()) {
                    Row(
                        modifier = Modifier
                            .padding(end = 5.x)
                            .clickable { item.onXhnHaoClicked() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Avatar and name are each shown only when non-null and non-empty, and the
                        // arrow appears only together with the name.
                        if (item.router.xhnAvatar?.isNotEmpty() == true) {
                            SingletonAsyncImage(
                                model = item.router.xhnAvatar,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 3.x)
                                    .size(15.x),
                                contentScale = ContentScale.Crop
                            )
                        }
                        if (item.router.xhnName?.isNotEmpty() == true) {
                            Text(
                                text = "${item.router.xhnName}",
                                modifier = Modifier.padding(end = 2.x),
                                color = Color(0xFF333333),
                                fontSize = 10.sp
                            )
                            SingletonAsyncImage(
                                model = R.drawable.ic_xhnhao_right,
                                contentDescription = null,
                                modifier = Modifier
                                    .width(4.x)
                                    .height(6.x),
                            )
                        }
                    }
                }
                if (item.isShowClassName()) {
                    // Decided from the context's class name. Only inside a SplashActivity is the
                    // channel label tappable, red and followed by an arrow; elsewhere it is grey
                    // and a click does nothing.
                    val isFromSplashActivity =
                        context.javaClass.name.contains("SplashActivity")
                    Row(
                        modifier = Modifier
                            .padding(end = 7.x)
                            .clickable {
                                if (isFromSplashActivity) {
                                    // newsType is -1 in the alternate app, otherwise the router's
                                    // columnOrder.
                                    SPIInstance.newsService.openChannel(
                                        channelName = item.channel_name,
                                        channelId = item.channel_id.toString(),
                                        newsType = if (ComposeBaseApplication.isAlternateApp) -1 else item.router.columnOrder,
                                    )
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (item.ClassIcon.isNullOrEmpty().not()) {
                            SingletonAsyncImage(
                                model = item.ClassIcon,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = 4.x)
                                    .width(14.x)
                                    .height(15.x),
                                contentScale = ContentScale.Crop
                            )
                        }
                        Text(
                            text = item.channel_name,
                            color = if (isFromSplashActivity) Color(
                                0xFFE11513
                            ) else Color(0xFF9EA4A9),
                            fontSize = 10.sp
                        )
                        if (isFromSplashActivity) {
                            SingletonAsyncImage(
                                model = R.mipmap.ic_xs_channel_arrow,
                                contentDescription = null,
                                modifier = Modifier
                                    .width(6.x)
                                    .height(6.x),
                            )
                        }
                    }
                }
                //发表时间
                val time = DateUtil.getTimeAgoLimit24Hours(item.publish_time)
                Text(
                    text = time,
                    color = Color(0xFF9EA4A9),
                    fontSize = 10.sp
                )
                // The weighted spacer takes the leftover width, pushing the like, comment, share
                // and tag controls to the row's end.
                Spacer(
                    modifier = Modifier
                        .height(5.x)
                        .weight(1f)
                )
                // The like control is left out for live videos.
                if (!item.isLiveVideo()) {
                    VideoZanComposable(
                        viewModel = item
                    )
                }
                VideoCommentComposable(item)
                VideoShareComposable(
                    modifier = Modifier.size(14.x),
                    viewModel = item
                )
                // Tag and not-interest controls need a commonBottomViewModel with tagType above 0;
                // not-interest also needs showNotInterest.
                item.commonBottomViewModel?.let {
                    if (it.tagType > 0) {
                        Row(
                            modifier = Modifier
                                .padding(start = 8.x)
                                .clickable {

                                    it.onTagClicked()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "${it.getTagText()}",
                                modifier = Modifier.padding(2.x),
                                color = Color(0xFFC77423),
                                fontSize = 10.sp
                            )
                            SingletonAsyncImage(
                                model = R.mipmap.list_more,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(6.x),
                            )
                        }
                        if (it.showNotInterest) {
                            NewsNotInterestComposable(
                                modifier = Modifier
                                    .padding(start = 13.x)
                                    .size(19.x)
                                    .padding(4.x),
                                model = it,
                                item
                            )
                        }
                    }
                }
            }
        }
        // Divider strip drawn below each item.
        Spacer(
            Modifier
                .height(3.x)
                .fillMaxWidth()
                .background(Color(0xFFF9FAF9))
        )
    }
    // Effects only; it sits outside the Column and draws nothing, but it runs for every item that
    // reaches this point.
    VideoController(
        item,
        isVideoStart
    )
}
/**
 * Drives isVideoStart from play state and list visibility. The player is the shared VideoPlayer
 * instance, so a release here affects whatever it is currently playing.
 */
@Composable
fun VideoController(
    item: VideoViewModel,
    isVideoStart: MutableState<Boolean>
) {
    // Reruns whenever the play state value changes; when it becomes 0 the player view is removed
    // from composition.
    LaunchedEffect(key1 = item.videoPackage.videoPlayState.value, block = {
        if (item.videoPackage.videoPlayState.value == 0) {
            isVideoStart.value = false
        }
    })
    // Restarts only when composableStatus or the scroll status changes; visibleRatio and
    // isFirstMaxVisibleItemOfThisType are read at those moments but do not trigger a rerun on
    // their own.
    LaunchedEffect(key1 = item.composableStatus.value, key2 = item.isListScrollInProgress.value) {
        // With autoplay off, the shared player is released whichever item it is playing.
        if (!isAutoPlayEnabled()) {
            VideoPlayer.obtainInstance.release()
            return@LaunchedEffect
        }
        // A floating player is likewise released outright, whatever url it holds.
        if (VideoPlayer.obtainInstance.isFloating) {
            VideoPlayer.obtainInstance.release()
            return@LaunchedEffect
        }
        // All five conditions must hold to start. Example: a first-max-visible item at 0.8
        // visibility, with scrolling stopped, resumed and not pending removal, starts; the same
        // item at 0.65 visibility falls to the else branch.
        if (
            item.isFirstMaxVisibleItemOfThisType.value &&
            item.visibleRatio.value > 0.7f &&
            item.isListScrollInProgress.value == ListScrollStatus.STOPPED &&
            item.composableStatus.value == ComposableStatus.ON_RESUMED &&
            !item.willRemoveAfterRefreshed
        ) {
            // Only flips false to true; later passes while already started leave the state and
            // player untouched.
            if (!isVideoStart.value) {
                isVideoStart.value = true
            }
        } else {
            // Otherwise the shared player gets a release by this item's url, the same call used
            // when the item is disposed.
            VideoPlayer.obtainInstance.releaseIfSameUrl(item.videoPackage.video.url)
        }
    }
}
/**
 * Reads the saved style and the audio player state on every call, so a settings change takes
 * effect at the next VideoController rerun.
 */
fun isAutoPlayEnabled(): Boolean {
    val autoPlayStyle = SharedPreferencesTools.getAutoPlayStyle()
    // AudioPlayer处于播放状态时，不对视频进行自动播放
    if (SPIInstance.audioPlayerService!!.isPlayingState.value) {
        return false
    }
    var result = false
    // Style "0" always allows autoplay and "1" allows it only on Wi-Fi; any other value, null
    // included, leaves result false.
    if (TextUtils.equals(autoPlayStyle, "0")) {
        result = true
    } else if (TextUtils.equals(autoPlayStyle, "1")) {
        result = Tools.isWifiConnected(ComposeBaseApplication.instance)
    }
    return result
}
