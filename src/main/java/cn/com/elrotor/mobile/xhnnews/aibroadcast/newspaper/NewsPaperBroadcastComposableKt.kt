/*
 * Renders a newspaper-style audio broadcast list. The screen composable gets a model scoped to the
 * hosting activity and wraps its items in tips and pull-to-refresh. Each item is drawn either as a
 * date label or as a collapsible section of playable entries. collectBroadcastItems flattens every
 * section's entries into one playlist, and that same list goes to each section and to the
 * one-click control at the bottom, so every click finds its start position with indexOf in the
 * shared list. Playing state is read from SPIInstance.audioPlayerService during composition to
 * highlight the playing section and entry.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import android.content.Intent
import android.util.Pair
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.toColor
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.composebase.utils.tablayout.TabRowDefaults
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.OneClickBroadcastComposable
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.PlayLottieComposable
import coil.compose.AsyncImage

@Composable
fun NewsPaperBroadcastComposable() {
    // The cast requires the composable to be hosted in an AppCompatActivity; any other context
    // throws ClassCastException here.
    val context = LocalContext.current as AppCompatActivity
    // A fixed key with the activity as store owner makes every call in the same activity return
    // the same model instance, so the factory only runs when none is stored yet.
    val composableModel = ViewModelProvider(
        context,
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return NewsPagerBroadcastComposableModel() as T
            }
        }
    )["NewsPagerBroadcastComposableModel", NewsPagerBroadcastComposableModel::class.java]
    Box(modifier = Modifier.fillMaxSize()) {
        // The callback starts NoNetworkActivity from the application context rather than an
        // activity, which is why FLAG_ACTIVITY_NEW_TASK is added before starting it.
        Tips(composableModel, true, startNoNetworkActivity = {
            val intent =
                Intent(ComposeBaseApplication.context, NoNetworkActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            ComposeBaseApplication.context?.startActivity(intent)
        }) {
            SwipeRefreshLayout(
                isRefreshing = composableModel.isRefreshing(),
                onRefresh = { composableModel.refresh() },
                modifier = Modifier.fillMaxSize()
            ) {
                val lazyListState = rememberLazyListState()
                // The state is written to the model on every recomposition, so the model always
                // holds the list state currently attached to the LazyColumn.
                composableModel.listState = lazyListState
                // With no items nothing is drawn inside the refresh layout and the scroll-to-top
                // effect below is never launched.
                if (composableModel.items.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyListState,
                        contentPadding = PaddingValues(x(9)),
                    ) {
                        // Each key joins the item's lazyColumnItemsKey with the position indexOf
                        // finds for that item; an item with key k found at position 3 gets "k::3".
                        items(
                            count = composableModel.items.size,
                            key = {
                                val item = composableModel.items[it]
                                "${item.lazyColumnItemsKey}::${composableModel.items.indexOf(item)}"
                            },
                            contentType = { null }) {
                            val item = composableModel.items[it]
                            // Items of any other type fall through the when and draw nothing; the
                            // playlist passed to each section is rebuilt from all items every time
                            // a section composes.
                            when (item) {
                                is NewsPaperDateBroadcastItemViewModel -> NewsPaperBroadcastDateItemComposable(
                                    item
                                )

                                is NewsPaperBroadcastItemViewModel -> NewsPaperBroadcastItemComposable(
                                    item,
                                    collectBroadcastItems(composableModel.items)
                                )
                            }
                        }
                    }
                    // Keyed on the refreshing flag so the effect restarts whenever it flips; it
                    // only acts when the new value is true, jumping back to the first item as a
                    // refresh starts.
                    LaunchedEffect(key1 = composableModel.isRefreshing()) {
                        if (composableModel.isRefreshing()) {
                            lazyListState.scrollToItem(0)
                        }
                    }
                }
            }
        }
        // Declared after Tips in the same Box so it overlays the list at the bottom; it gets the
        // same flattened playlist and the fixed label string that is also sent as the type in
        // entry click events.
        OneClickBroadcastComposable(
            modifier = Modifier.align(Alignment.BottomCenter),
            collectBroadcastItems(composableModel.items),
            "示例晨报电子报"
        )
    }
}

/**
 * Shows the section date as small dark text with spacing below it.
 */
@Composable
fun NewsPaperBroadcastDateItemComposable(data: NewsPaperDateBroadcastItemViewModel) {
    Text(
        text = data.date,
        modifier = Modifier.padding(bottom = x(7)),
        color = "#333333".toColor(),
        fontSize = 10.sp()
    )
}

/**
 * Draws one section: a gradient header row that starts playback and carries an expand toggle, then
 * an animated list of the section's entries. dataList is the flattened playlist from
 * collectBroadcastItems, used to turn a clicked entry into a start index.
 */
@Composable
fun NewsPaperBroadcastItemComposable(
    data: NewsPaperBroadcastItemViewModel,
    dataList: List<AiBroadcastViewModel>
) {
    val context = LocalContext.current
    Column(modifier = Modifier
        .padding(bottom = x(11))
        .fillMaxWidth()) {

        Row(modifier = Modifier
            .fillMaxWidth()
            .height(x(27))
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        "#E6DDD7".toColor(),
                        "#E0D6CD".toColor()
                    )
                )
            )
            .clickable {
                // A header click plays from the section's first entry at its position in dataList;
                // with dataList [a,b,c,d] and a section holding [c,d], playback starts at index 2.
                // A section with no entries ignores the click.
                if (data.list.isNotEmpty()) {
                    val clickModel = data.list[0]
                    SPIInstance.audioPlayerService?.playList(
                        context,
                        dataList,
                        dataList.indexOf(clickModel)
                    )
                }
            }
            .padding(horizontal = x(9)), verticalAlignment = Alignment.CenterVertically) {
            // The animation shows only when the player's current entry belongs to this section and
            // the player reports playing; otherwise the static play icon is drawn.
            var currentViewModel = SPIInstance.audioPlayerService?.getCurrentData()
            if (data.list.contains(currentViewModel) && SPIInstance.audioPlayerService?.isPlayingState?.value == true) {
                PlayLottieComposable(Modifier.size(x(14)))
            } else {
                AsyncImage(
                    model = R.drawable.ic_ai_broadcast_play,
                    contentDescription = "",
                    modifier = Modifier.size(x(14))
                )
            }
            Text(
                text = "${data.title}${data.subtitle}",
                modifier = Modifier
                    .padding(start = x(5))
                    .weight(1f),
                color = "#3D3D3D".toColor(),
                fontSize = 13.sp()
            )
            // The arrow image follows expanded, and tapping it only flips expanded, which the
            // AnimatedVisibility below observes to show or hide the entries.
            VocAsyncImage(
                model = if (data.expanded.value) R.mipmap.ic_ai_broadcast_arrow_dwon else R.mipmap.ic_ai_broadcast_arrow_up,
                modifier = Modifier
                    .width(x(17))
                    .height(x(14))
                    .padding(x(5))
                    .clickable {
                        data.expanded.value = !data.expanded.value
                    }
            )
        }
        // Sections without entries get no expandable body at all, only the header.
        if (data.list.isNotEmpty()) {
            AnimatedVisibility(
                data.expanded.value,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = x(9))
                ) {
                    // Each entry row plays from its own position in dataList and logs a click
                    // event carrying the fixed type label and the section's combined title.
                    data.list.forEachIndexed { index, item ->
                        Box(modifier = Modifier
                            .height(x(39))
                            .fillMaxWidth()
                            .height(x(21))
                            .clickable {
                                SPIInstance.audioPlayerService?.playList(
                                    context,
                                    dataList,
                                    dataList.indexOf(item)
                                )
                                Monitor.getInstance().onEvent(
                                    "ai_broadcast_item_click", Monitor.buildParams(
                                        Pair("type","示例晨报电子报"),
                                        Pair("title","${data.title}${data.subtitle}")
                                    )
                                )
                            }) {
                            // The entry turns red only when it equals the player's current entry
                            // and the player reports playing; otherwise it stays dark.
                            val currentData = SPIInstance.audioPlayerService?.getCurrentData()
                            val currentSelect = item == currentData
                            Text(
                                text = item.title,
                                modifier = Modifier.align(Alignment.CenterStart),
                                color = if (currentSelect && SPIInstance.audioPlayerService?.isPlayingState?.value == true) "#E11203".toColor() else "#1B1102".toColor(),
                                fontSize = 14.sp(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // Dividers go between rows only, so the last entry has none and a
                            // single-entry section shows no divider.
                            if (index < data.list.size - 1) {
                                TabRowDefaults.Divider(
                                    modifier = Modifier.align(Alignment.BottomCenter),
                                    thickness = 0.5.dp,
                                    color = "#EFEAEA".toColor()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Flattens the entries of every NewsPaperBroadcastItemViewModel, in list order, into a new
 * ArrayList; other item types are skipped and a null list gives an empty result. For sections
 * [a,b], a date item and [c], the result is [a,b,c], so an entry's index here matches its place in
 * the list on screen.
 */
fun collectBroadcastItems(list: List<BaseComposableModel>?): java.util.ArrayList<AiBroadcastViewModel> {
    val broadcastList = java.util.ArrayList<AiBroadcastViewModel>()
    if (list != null) {
        list.forEach {
            if (it is NewsPaperBroadcastItemViewModel) {
                broadcastList.addAll(it.list)
            }
        }
    }
    return broadcastList
}
