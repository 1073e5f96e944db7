/*
 * Draws a home-feed card whose three tabs (a morning list, a 24-hour list and an evening list) are
 * kept in step with a three-page horizontal pager. AiBroadcastComposableV1 builds the tab row and
 * the pager and maps page 0, 1 and 2 to morningNewsComposeV1, hor24ComposeV1 and
 * eveningNewsComposeV1. All three pages read from the same AiBroadcastComposableModel.
 * takeActionV1 links the pager, the tab row and one shared selected-index state, so a tab tap
 * moves the pager and a swipe moves the tab highlight and the row. Each page ends with a dashed
 * rule and a centred "查看全部" link that opens AiBroadcastActivity with that page's type constant.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import android.annotation.SuppressLint
import android.content.Intent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp as adaptedDp
import cn.com.elrotor.composebase.dimen.scaledSp as adaptedSp
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import cn.com.elrotor.mobile.xhnnews.aibroadcast.AiBroadcastActivity
import coil.ImageLoader
import com.evnedor.wxhn.newslist.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point for the card: tab index 1 is the starting selection in three places, the tab row,
 * the selected-index state and the pager, so the card opens on the middle tab.
 */
@SuppressLint("InvalidColorHexValue")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AiBroadcastComposableV1(item: AiBroadcastComposableModel) {
    // Initial index 1 keeps the row's first visible item in line with indexCur and the pager's
    // initial page.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = 1) //Tablist的state
    // Single source of truth for the selected tab; the tab row writes it on click, and
    // takeActionV1 both reads it to move the pager and writes it when a swipe settles.
    val indexCur = remember { mutableStateOf(1) } //选中item的index
    // The page count is fixed at 3 and must match the three-entry tab lists and the three branches
    // of the page switch below.
    val pagerState = rememberPagerState(initialPage = 1) {
        3
    }
    // Kept across recompositions so the animations started by takeActionV1 are not bound to a
    // single LaunchedEffect run.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Image loader that can decode animated PNGs
    ImageLoader.Builder(context)
        .components {
            add(AnimatedPngDecoder.Factory())
        }
        .build()

    Column {
        Box(
            modifier = Modifier
                .padding(top = 13.adaptedDp)
                .padding(horizontal = 13.adaptedDp)
        ) {
            // Local holder for one tab, filled in by the loop below; index records the tab's
            // position so a click can write it straight into indexCur.
            class tabModel {
                var title: String = ""
                var icon: Int = 0
                var index: Int = 0
            }

            // The titles and icons are parallel lists read by the same index i, so they must stay
            // the same length; a shorter icons list would throw in the loop.
            val title = arrayListOf<String>("早安湖南", "24h热闻", "晚安湖南")
            val icons = arrayListOf(
                R.mipmap.ic_ai_zaoan,
                R.mipmap.ic_ai_24,
                R.mipmap.ic_ai_wanan
            )
            // Zips titles and icons into tabModel instances; for example i = 2 yields the third
            // title, ic_ai_wanan and index 2.
            val tabs = ArrayList<tabModel>()
            for (i in title.indices) {
                val tab = tabModel()
                tab.title = title[i]
                tab.icon = icons[i]
                tab.index = i
                tabs.add(tab)
            }
            val shape = RoundedCornerShape(0.adaptedDp)
            // Both gradient stops use the color of the selected tab, so the fill is one flat tint
            // that changes when the tab changes: tab 0 gives FDF7EE top and bottom, tab 1 FFF5F3,
            // and any other index F4F5FB.
            val bgColors = listOf(
                when (indexCur.value) {
                    0 -> Color(0xFFFDF7EE)
                    1 -> Color(0xFFFFF5F3)
                    else -> {
                        Color(0xFFF4F5FB)
                    }
                },
                when (indexCur.value) {
                    0 -> Color(0xFFFDF7EE)
                    1 -> Color(0xFFFFF5F3)
                    else -> {
                        Color(0xFFF4F5FB)
                    }
                }
            )
            // The shadow's ambient and spot colors repeat the same per-tab tint as the background,
            // so the 2dp elevation takes on the tab's hue and is not drawn as a grey shadow.
            Column(
                modifier = Modifier
                    .background(Brush.verticalGradient(bgColors), shape)
                    .shadow(
                        elevation = 2.adaptedDp,
                        shape = RoundedCornerShape(1.adaptedDp),
                        ambientColor = when (indexCur.value) {
                            0 -> Color(0xFFFDF7EE)
                            1 -> Color(0xFFFFF5F3)
                            else -> {
                                Color(0xFFF4F5FB)
                            }
                        },
                        spotColor = when (indexCur.value) {
                            0 -> Color(0xFFFDF7EE)
                            1 -> Color(0xFFFFF5F3)
                            else -> {
                                Color(0xFFF4F5FB)
                            }
                        }
                    )
            ) {
                if (!tabs.isNullOrEmpty()){
                    // User scrolling is off, so this row only moves when takeActionV1 calls
                    // animateScrollToItem with the selected index.
                    LazyRow(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 18.adaptedDp),
                        state = listState,
                        contentPadding = PaddingValues(start = 5.adaptedDp, end = 5.adaptedDp),
                        horizontalArrangement = Arrangement.spacedBy(10.adaptedDp),
                        userScrollEnabled = false
                    ) {
                        items(tabs) { itemChoose ->
                            Column(
                                modifier = Modifier.clickable {
                                    // Only updates the shared index; the pager scroll that follows
                                    // happens in takeActionV1's effect keyed on indexCur.
                                    indexCur.value = itemChoose.index
                                },
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(id = itemChoose.icon),
                                    contentDescription = itemChoose.title
                                )
                                VocText(
                                    text = itemChoose.title,
                                    fontSize = 13.adaptedSp
                                )
                            }
                        }
                    }
                    // Black 13dp strip that separates the tab row from the pager content.
                    Spacer(
                        Modifier
                            .height(13.adaptedDp)
                            .fillMaxWidth()
                            .background(Color.Black)
                    )
                    // The minimum height gives the card 45dp of room even when a page draws
                    // little.
                    Column(
                        modifier = Modifier.defaultMinSize(minHeight = 45.adaptedDp)
                    ) {
                        // Pages are swipeable; a settled swipe changes currentPage, which
                        // takeActionV1 turns into a new tab selection.
                        HorizontalPager(
                            state = pagerState,
                            pageSpacing = 4.adaptedDp
                        ) {
                            // The page index maps to a section in the same order as the tab
                            // titles: 0 morning, 1 the 24-hour list, 2 evening.
                            when (it) {
                                0 -> {
                                    morningNewsComposeV1(item)
                                }

                                1 -> {
                                    hor24ComposeV1(item)
                                }

                                2 -> {
                                    eveningNewsComposeV1(item)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thin 0.8dp grey divider below the card, inset by the same 13dp side padding as the card.
        Spacer(
            Modifier
                .padding(top = 13.adaptedDp)
                .padding(horizontal = 13.adaptedDp)
                .fillMaxWidth()
                .height(0.8.dp)
                .background(Color(0xFFECECEC))
        )
    }

    // Called after the layout in the same composition; its effects run once composition is
    // applied, which keeps the pager and the tab row in step with indexCur.
    takeActionV1(pagerState, listState, indexCur, coroutineScope)
}

/**
 * Evening page: lists every entry of secondaryItems, or shows a plain placeholder box when the
 * list is null or empty.
 */
@Composable
fun eveningNewsComposeV1(item: AiBroadcastComposableModel){
    val context = LocalContext.current
    val eves = item.secondaryItems
    if (!eves.isNullOrEmpty()) {
        Column(
            modifier = Modifier
                .padding(horizontal = 13.adaptedDp)
        ) {
            // The fixed 140dp height does not scroll; entries beyond what fits in the height are
            // laid out but clipped from view.
            Column(
                modifier = Modifier
                    .height(140.adaptedDp)
                    .fillMaxWidth(),
            ) {
                for (eve in eves) {
                    Column(
                        modifier = Modifier.clickable {
                            // Each entry opens WebPageActivity with the entry's url passed under
                            // the "url" extra key.
                            val intent = Intent(context, WebPageActivity::class.java)
                            intent.putExtra("url", eve.url)
                            context.startActivity(intent)
                        },
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_moon),
                                contentDescription = "evening_news_im",
                                modifier = Modifier.size(18.adaptedDp, 15.adaptedDp)
                            )
                            VocText(
                                text = eve.title.toString(),
                                modifier = Modifier.padding(
                                    start = 4.adaptedDp,
                                    top = 5.adaptedDp,
                                    bottom = 6.adaptedDp,
                                ),
                                color = Color(0xFF333333),
                                fontSize = 13.adaptedSp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
            // Dash pattern of 10px on and 10px off with phase 0, drawn along the top edge of a
            // 1dp-high canvas as a dotted separator.
            val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
            ) {
                drawLine(
                    color = Color(0xFFD2D2D2),
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    pathEffect = pathEffect
                )
            }
            // The whole row is clickable, and the equal weighted spacers on both sides centre the
            // label and arrow inside it.
            Row(
                modifier = Modifier
                    .padding(vertical = 9.adaptedDp)
                    .clickable { AiBroadcastActivity.start(context, AiBroadcastActivity.TYPE_EVENING) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.weight(1f))
                VocText(
                    text = "查看全部",
                    modifier = Modifier
                        .padding(end = 3.adaptedDp)
                        .align(Alignment.CenterVertically),
                    color = Color(0xFFE32416),
                    fontSize = 12.adaptedSp
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_arrow_right_red),
                    contentDescription = null,
                    modifier = Modifier
                        .size(3.adaptedDp, 6.adaptedDp)
                        .align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }

    } else {
        // Fallback for a null or empty list: a 110dp white box with a centred label in place of
        // the entries.
        Box(
            modifier = Modifier
                .padding(13.adaptedDp)
                .height(110.adaptedDp)
                .fillMaxWidth()
                .background(Color.White)
        ) {
            VocText(
                text = "晚安新闻",
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * The 24-hour page: it shows at most the first five newsItems, each routed through IntentUtil, and
 * also runs a timed effect that advances its own three-page pager state.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun hor24ComposeV1(item: AiBroadcastComposableModel){
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // This pager state is local to this page and separate from the outer card's pagerState.
    val pagerState = rememberPagerState {
        3
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 13.adaptedDp)
    ) {
        // Indices 0 to 4 are tried, and the size check skips any index that is out of range; with
        // 3 items only 0, 1 and 2 render, and with 7 items only 0 to 4 render.
        Column(
            modifier = Modifier
                .height(140.adaptedDp),
        ) {
            (0..4).forEach { hor24Item ->
                if (hor24Item < item.newsItems.size) {
                    val hor24 = item.newsItems[hor24Item]
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Unlike the morning and evening pages, navigation here goes
                                // through the entry's router value rather than a url extra.
                                IntentUtil.openRouter(context, hor24.router)
                            },
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // A 4dp square with a 2dp corner radius, which draws as a small
                                // round pink bullet.
                                Spacer(
                                    modifier = Modifier
                                        .size(4.adaptedDp)
                                        .background(
                                            color = Color(0xFFEBC1C1),
                                            shape = RoundedCornerShape(2.adaptedDp)
                                        )
                                )
                                VocText(
                                    text = hor24.title.toString(),
                                    modifier = Modifier.padding(
                                        start = 7.adaptedDp,
                                        top = 5.adaptedDp,
                                        bottom = 6.adaptedDp,
                                    ),
                                    color = Color(0xFF000000),
                                    fontSize = 13.adaptedSp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }

            }
        }
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
        ) {
            drawLine(
                color = Color(0xFFD2D2D2),
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                pathEffect = pathEffect
            )
        }
        // Here only the inner wrap-content row is clickable, so taps on the weighted side spacers
        // do nothing, unlike on the other two pages.
        Row(
            modifier = Modifier
                .padding(vertical = 9.adaptedDp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .clickable { AiBroadcastActivity.start(context, AiBroadcastActivity.TYPE_NEWSPAPER) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    text = "查看全部",
                    modifier = Modifier
                        .padding(end = 3.adaptedDp)
                        .align(Alignment.CenterVertically),
                    color = Color(0xFFE32416),
                    fontSize = 12.adaptedSp
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_arrow_right_red),
                    contentDescription = null,
                    modifier = Modifier
                        .size(3.adaptedDp, 6.adaptedDp)
                        .align(Alignment.CenterVertically)
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    }
    
    // Restarts whenever the local page or the outer list's scroll status changes; a restart
    // cancels the pending delay, so the 3.5-second timer starts again from zero.
    LaunchedEffect(key1 = pagerState.currentPage, key2 = item.isListScrollInProgress.value) {
        delay(3500)
        // Skips the advance while the outer list reports SCROLLING; the next change of scroll
        // status restarts the effect and the timer.
        if (item.isListScrollInProgress.value != ListScrollStatus.SCROLLING) {
            coroutineScope.launch {
                // Wraps around modulo 3: page 2 goes to (2 + 1) % 3 = 0. Settling on the new page
                // changes currentPage, which restarts the effect and keeps the cycle going.
                pagerState.animateScrollToPage((pagerState.currentPage + 1) % 3)
            }
        }
    }
}

/**
 * Morning page: the same layout as the evening page, with a sun icon, a black title and
 * TYPE_MORNING for the view-all link.
 */
@Composable
fun morningNewsComposeV1(item: AiBroadcastComposableModel){
    val context = LocalContext.current
    // The data comes from primaryItems; a null or empty list falls through to the placeholder box
    // at the end.
    val morningNews = item.primaryItems
    if (!morningNews.isNullOrEmpty()) {
        Column(
            modifier = Modifier
                .padding(horizontal = 13.adaptedDp)
        ) {
            Column(
                modifier = Modifier
                    .height(140.adaptedDp)
                    .fillMaxWidth(),
            ) {
                for (morningNew in morningNews) {
                    val morningNewIm = Modifier
                    Column(
                        modifier = Modifier.clickable {
                            // Opens the entry in WebPageActivity with the entry's url under the
                            // "url" extra key, the same as the evening page.
                            val intent = Intent(context, WebPageActivity::class.java)
                            intent.putExtra("url", morningNew.url)
                            context.startActivity(intent)
                        },
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_sun),
                                contentDescription = "morining_news_im",
                                modifier = morningNewIm.size(14.adaptedDp)
                            )
                            VocText(
                                text = morningNew.title.toString(),
                                modifier = Modifier.padding(
                                    start = 2.adaptedDp,
                                    top = 5.adaptedDp,
                                    bottom = 6.adaptedDp,
                                ),
                                color = Color(0xFF000000),
                                fontSize = 13.adaptedSp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }

            }
            val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
            ) {
                drawLine(
                    color = Color(0xFFD2D2D2),
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    pathEffect = pathEffect
                )
            }
            // The weighted spacers on both sides centre the "查看全部" label and arrow, and a tap
            // anywhere in the row opens the morning list.
            Row(
                modifier = Modifier
                    .padding(vertical = 9.adaptedDp)
                    .clickable { AiBroadcastActivity.start(context, AiBroadcastActivity.TYPE_MORNING) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.weight(1f))
                VocText(
                    text = "查看全部",
                    modifier = Modifier
                        .padding(end = 3.adaptedDp)
                        .align(Alignment.CenterVertically),
                    color = Color(0xFFE32416),
                    fontSize = 12.adaptedSp
                )
                Image(
                    painter = painterResource(id = R.mipmap.ic_arrow_right_red),
                    contentDescription = null,
                    modifier = Modifier
                        .size(3.adaptedDp, 6.adaptedDp)
                        .align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    } else {
        // Placeholder shown when primaryItems is null or empty, sized and padded like the evening
        // fallback.
        Box(
            modifier = Modifier
                .padding(13.adaptedDp)
                .height(110.adaptedDp)
                .fillMaxWidth()
                .background(Color.White)
        ) {
            VocText(
                text = "早安新闻",
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Two effects keep the pager, the tab row and indexCur consistent. The first handles swipes (page
 * to index to row) and the second handles tab taps (index to page).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun takeActionV1(
    pagerState: PagerState,
    listState: LazyListState,
    indexCur: MutableState<Int>,
    coroutineScope: CoroutineScope
){
    // Runs each time the pager settles on a new page, whether from a swipe or from the animation
    // started by the second effect.
    LaunchedEffect(key1 = pagerState.currentPage) {
        // The guard avoids a redundant write. After a tab tap the pager lands on the page that
        // indexCur already holds, so indexCur is left alone and the second effect is not triggered
        // again.
        if (indexCur.value != pagerState.targetPage) {
            indexCur.value = pagerState.targetPage
            Logcat.D(
                "AshenAI",
                "pagerState.currentPage = ${pagerState.currentPage}_____pagerState.targetPage = ${pagerState.targetPage}"
            )
        }
        // The tab row scrolls on every page change, even when indexCur did not change, so the row
        // follows the pager after swipes and taps alike.
        coroutineScope.launch {
            listState.animateScrollToItem(indexCur.value)
        }
    }
    // Runs on each change of the selected index. After a swipe it animates to the page the pager
    // already sits on, so nothing visible moves.
    LaunchedEffect(key1 = indexCur.value) {
        coroutineScope.launch {
            // Launched in the remembered scope, so a new key does not cancel an animation that is
            // already under way.
            pagerState.animateScrollToPage(indexCur.value)
        }
    }
}
