/*
 * Builds the news home tab from NewsSubscribeComposableModel: a tab row of the subscribed columns
 * sits above a horizontal pager with one XhnNewsCategoryComposable per column. Two effects keep
 * the model's selectedIndex and the pager's currentPage in step, each in one direction. The row
 * also shows the model's huodong entry and appears only while headerVisible is true. Each page
 * gets a derived status that is ON_RESUMED only while isSelected is true, the splash lifecycle is
 * not paused, stopped or destroyed, and the page is current.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import com.evnedor.wxhn.newslist.home.XhnNewsCategoryComposable
import kotlinx.coroutines.launch

/**
 * The news tab: the bar of subscribed channels (and the activity entry), and one page per channel.
 * The bar hides while a list scrolls; a jump event selects its channel.
 */
@ExperimentalFoundationApi
@Composable
fun NewsIndicatorComposable(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event>) {
    val model: NewsSubscribeComposableModel = viewModel()
    // The Unit key never changes, so refresh runs once each time this enters composition.
    LaunchedEffect(Unit) { model.refresh() }
    val columns = model.subscribedColumns
    // With no columns, only the optional retry box is drawn. The early return also keeps the pager
    // from being built with zero pages.
    if (columns.isEmpty()) {
        if (model.showEmpty.value) {
            Box(modifier = Modifier.fillMaxSize().clickable { model.refresh() }, contentAlignment = Alignment.Center) {
                Text("暂无栏目，点击重试", color = Color.Gray, fontSize = 14.scaledSp)
            }
        }
        return
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // pageCount is a lambda, so the pager reads the current column count when the list changes
    // size.
    val pagerState = rememberPagerState(pageCount = { columns.size })
    // 选中的栏目（跳转、默认栏目）翻到对应页；翻页后记下选中
    LaunchedEffect(model.selectedIndex.value, columns.size) {
        val index = model.selectedIndex.value
        // The range check skips an index left over from a longer list. The equality check skips
        // scrolling when the effect below has just copied currentPage into selectedIndex.
        if (index in columns.indices && index != pagerState.currentPage) pagerState.scrollToPage(index)
    }
    // Each settled page change, from a swipe or a tab tap, is written back to the model. The
    // effect above then finds the page already shown and does nothing.
    LaunchedEffect(pagerState.currentPage) { model.selectedIndex.value = pagerState.currentPage }
    Column(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(visible = model.headerVisible.value) {
            Row(modifier = Modifier.fillMaxWidth().background(Color.White), verticalAlignment = Alignment.CenterVertically) {
                // The early return guarantees at least one column, so coerceIn(0, size - 1) is
                // valid. It clamps a stale page after the list shrinks: with 5 columns cut to 3
                // and page 4 current, tab 2 is selected.
                ScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage.coerceIn(0, columns.size - 1),
                    modifier = Modifier.weight(1f),
                    backgroundColor = Color.White,
                    contentColor = Color(0xFFD81E06),
                    edgePadding = 10.scaledDp
                ) {
                    columns.forEachIndexed { index, params ->
                        val selected = index == pagerState.currentPage
                        // A tab tap jumps without animation, and the currentPage effect then
                        // updates selectedIndex.
                        Tab(selected = selected, onClick = { scope.launch { pagerState.scrollToPage(index) } }, text = {
                            Text(params.title ?: "", fontSize = if (selected) 17.scaledSp else 15.scaledSp, color = if (selected) Color(0xFFD81E06) else Color(0xFF333333))
                        })
                    }
                }
                // The activity entry shows only when the model holds a huodong. A tap opens its
                // url in WebPageActivity under the extra key url.
                model.huodong.value?.let { huodong ->
                    Text(
                        text = huodong.title ?: "",
                        color = Color(0xFFD81E06),
                        fontSize = 13.scaledSp,
                        modifier = Modifier.padding(horizontal = 10.scaledDp).clickable {
                            context.startActivity(Intent(context, WebPageActivity::class.java).putExtra("url", huodong.url))
                        }
                    )
                }
            }
        }
        // Pages are keyed by columnId, or by index when the id is null, so a page keeps its state
        // when columns are reordered.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().weight(1f), key = { columns[it].columnId ?: it }) { page ->
            val status = remember(page) {
                derivedStateOf {
                    when {
                        // The lifecycle checks come first. For example, ON_PAUSE with isSelected
                        // true and this page current still yields ON_PAUSED.
                        splashActivityLifecycle.value == Lifecycle.Event.ON_PAUSE ||
                                splashActivityLifecycle.value == Lifecycle.Event.ON_STOP ||
                                splashActivityLifecycle.value == Lifecycle.Event.ON_DESTROY -> ComposableStatus.ON_PAUSED
                        isSelected.value && page == pagerState.currentPage -> ComposableStatus.ON_RESUMED
                        else -> ComposableStatus.ON_PAUSED
                    }
                }
            }
            XhnNewsCategoryComposable(columns[page], status)
        }
    }
}
