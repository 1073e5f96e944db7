/*
 * Shows the morning or evening broadcast list as a three-column grid of cards, chosen by `type`.
 * The view model is fetched per `type` from the hosting activity. Its `items` feed the grid, its
 * refresh and load-more flags drive the swipe-to-refresh and the footer, and its `refresh` and
 * `loadNextPage` calls are triggered from the UI. Each card opens its URL through the web view
 * service, or hands the list from `filterAiBroadcasts` to the audio player starting at that card.
 * A one-click broadcast bar sits over the bottom of the screen.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.toColor
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aibroadcast.AiBroadcastActivity
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.OneClickBroadcastComposable
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.PlayLottieComposable
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.filterAiBroadcasts
import coil.compose.AsyncImage

@Composable
fun GoodMorningBroadcastComposable(type: Int) {
    // The `as` cast throws ClassCastException when the composition's context is not an
    // AppCompatActivity, for example a wrapped context.
    val activity = LocalContext.current as AppCompatActivity
    // The factory ignores `modelClass` and always builds the model with this `type`. Because the
    // key includes `type`, each type gets its own instance scoped to the activity, and that
    // instance survives recomposition and configuration changes. Two screens of the same type in
    // one activity share a model.
    val mode: GoodMorningBroadcastComposableModel = ViewModelProvider(activity, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GoodMorningBroadcastComposableModel(type) as T
        }
    }).get(
        "Hot24HourBroadcastComposableModel_${type}",
        GoodMorningBroadcastComposableModel::class.java
    )
    Box(modifier = Modifier.fillMaxSize()) {
        // When there is no network, Tips gets a way to open NoNetworkActivity from the application
        // context. FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
        // non-activity context. If that context is null, nothing is started.
        Tips(
            item = mode,
            true,
            startNoNetworkActivity = {
                val intent = Intent(
                    ComposeBaseApplication.context, NoNetworkActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val context: Context? = ComposeBaseApplication.context
                if (context != null) {
                    context.startActivity(intent)
                }
            }) {
            // The `indicator` is empty, so no pull spinner is drawn, and the scroll-to-top effect
            // below reacts to a refresh instead.
            SwipeRefreshLayout(
                onRefresh = { mode.refresh() },
                isRefreshing = mode.isRefreshing(),
                modifier = Modifier.fillMaxSize(),
                indicator = { }
            ) {
                val listState = rememberLazyGridState()
                // rememberLazyGridState keeps one state object across recompositions, and it is
                // written into the model on every recomposition of this block.
                mode.gridState = listState
                // With an empty list, the grid, the load-more handler and the scroll-to-top effect
                // are all left out of the composition.
                if (mode.items.isNotEmpty()) {
                    val list = mode.items
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        contentPadding = PaddingValues(horizontal = x(1)),
                        state = listState,
                    ) {
                        // The key joins the item's `lazyColumnItemsKey` with the position that
                        // `indexOf` finds. For example, key "abc" at position 2 becomes "abc::2".
                        // A cell whose element is not an AiBroadcastViewModel makes the cast
                        // throw.
                        items(count = list.size, key = {
                            (list[it].let { "${it.lazyColumnItemsKey}::${list.indexOf(it)}" })
                        }) { index -> //历史广播
                            GoodMorningListItemComposable(
                                data = list[index] as AiBroadcastViewModel, filterAiBroadcasts(mode.items), type
                            )
                        }
                        // The footer spans the remaining width of its row, which is 3 cells when
                        // it starts a fresh line, so the loading text is centred under the grid.
                        // When nothing is loading, it is an empty cell.
                        item(span = {
                            GridItemSpan(this.maxCurrentLineSpan)
                        }) {
                            if (mode.isLoadingMore()) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "加载中，请稍候...",
                                        modifier = Modifier.padding(x(13)),
                                        color = Color.Gray,
                                        fontSize = sp(14)
                                    )
                                }
                            }
                        }
                    }
                    // The handler watches the grid state and asks the model for the next page
                    // through `loadNextPage`.
                    LoadMoreListHandler(listState = listState, onLoadMore = { mode.loadNextPage() })
                    // The effect restarts whenever the refresh flag changes, but it only jumps to
                    // the first item on the change into refreshing.
                    LaunchedEffect(mode.isRefreshing()) {
                        if (mode.isRefreshing()) {
                            listState.scrollToItem(0, 0)
                        }
                    }
                }
            }
        }
        // Declared after the Tips content, this bar is drawn on top of the grid at the bottom
        // centre. TYPE_MORNING gets the morning label, and every other `type` value gets the
        // evening label.
        OneClickBroadcastComposable(
            modifier = Modifier.align(Alignment.BottomCenter),
            dataList = filterAiBroadcasts(mode.items),
            type = if (type == AiBroadcastActivity.TYPE_MORNING) "早安湖南" else "晚安湖南"
        )
    }
}

/**
 * Draws one fixed-size card. `dataList` is the playback queue, and `type` only chooses the label
 * for the analytics event.
 */
@Composable
fun GoodMorningListItemComposable(
    data: AiBroadcastViewModel, dataList: List<AiBroadcastViewModel>, type: Int
) {
    val context = LocalContext.current
    // The children are painted in order: the image at 0.8 alpha, a dark tint, a white border inset
    // by x(2), the date badge at the top, and the play tab at the bottom end.
    Box(
        modifier = Modifier
            .padding(horizontal = x(12), vertical = x(13))
            .width(x(82))
            .height(x(109))
    ) {
        //背景图
        VocAsyncImage(
            model = data.pic,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // Only the image opens the URL. The play tab, drawn later, takes the taps
                    // inside its own area.
                    SPIInstance.webViewService.openUrl(context, data.url)
                }
                .alpha(0.8f)
        )
        //蒙层
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = "#1A000000".toColor())
        )
        //描边背景
        Box(modifier = Modifier
            .padding(x(2))
            .fillMaxSize()
            .border(1.dp, Color.White)
        )
        //月份，日期
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(color = "#4D000000".toColor())
                .padding(x(2)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The month-and-day line and the weekday line below it both come from the same
            // `timestamp` through DateUtil.
            Text(
                text = DateUtil.getMonAndDay(data.timestamp),
                color = Color.White,
                fontSize = sp(10)
            )
            Text(
                text = DateUtil.getWeekToXingQi(data.timestamp),
                color = Color.White,
                fontSize = sp(9)
            )
        }
        //正在播放or底部播放按钮
        val audioPlayerService = SPIInstance.audioPlayerService
        // This is true only when this item is the player's current data and the player state is 1
        // (playing). Otherwise the "播报" button is shown.
        val isPlaying =
            (data == audioPlayerService?.getCurrentData() && audioPlayerService?.getPlayerState() == 1)
        // The shape rounds the two left corners by x(7) and the right corners by x(1). `clip`
        // comes before `background` so the fill follows that shape, and the light fill marks the
        // card that is currently playing.
        Row(
            modifier = Modifier
                .padding(vertical = x(4))
                .clip(
                    RoundedCornerShape(x(7), x(1), x(1), x(7))
                )
                .background(
                    color = if (isPlaying) "#F6EEED".toColor() else "#4D000000".toColor()
                )
                .align(Alignment.BottomEnd)
                .clickable {
                    // Playback starts at this card's position in `dataList`. If the card is not in
                    // that list, `indexOf` returns -1. When the service is null, playback is
                    // skipped but the event is still sent.
                    SPIInstance.audioPlayerService?.playList(
                        context, dataList, dataList.indexOf(data)
                    )
                    Monitor
                        .getInstance()
                        .onEvent(
                            "ai_broadcast_item_click",
                            Monitor.buildParams(
                                Pair("type", if (type == AiBroadcastActivity.TYPE_MORNING) "早安湖南" else "晚安湖南"),
                                Pair("title", data.title)
                            )
                        )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While playing, only the animation is shown, without the "播报" label, so the tab gets
            // narrower.
            if (isPlaying) {
                PlayLottieComposable(
                    modifier = Modifier
                        .padding(
                            end = x(3)
                        )
                        .size(x(14))
                )
            } else {
                AsyncImage(
                    model = R.drawable.ic_ai_broadcast_play_gray,
                    contentDescription = "",
                    modifier = Modifier.size(x(14))
                )
                Text(
                    text = "播报",
                    modifier = Modifier.padding(start = x(3), end = x(3)),
                    color = Color.White,
                    fontSize = sp(9)
                )
            }
        }
    }
}
