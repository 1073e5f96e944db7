package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.composebase.splashactivity.utils.color
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.XinHuNanHaoFocusFragment
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.home.XhnNewsCategoryComposable
import kotlinx.coroutines.launch

/**
 * The derivedStateOf for the recommend tab is created without remember, which this lint would
 * otherwise flag.
 */
@SuppressLint("UnrememberedMutableState")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun XinHuNanHaoHomeComposable(
    isSelected: MutableState<Boolean>,
    splashActivityLifecycle: State<Lifecycle.Event>
) {
    val pages = listOf("服务", "新湖南号")
    // Only the size of pages is used: two pages, matching the two tabs and the two branches of the
    // pager below.
    val pagerState = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    // Clip comes before background so the white fill follows the rounded top corners.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = dimenDp(13), topEnd = dimenDp(13)))
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimenDp(13))
        ) {
            // Highlight follows pagerState.currentPage, so index 0 here must stay in step with
            // page 0 of the pager.
            Text(
                text = "推荐",
                modifier = Modifier
                    .padding(end = dimenDp(9))
                    .width(dimenDp(60))
                    .height(dimenDp(22))
                    .clip(RoundedCornerShape(dimenDp(11)))
                    .background(if (pagerState.currentPage == 0) "#FDEDED".color else "#F6F6F8".color)
                    .clickable {
                        // animateScrollToPage suspends, so it runs in a scope tied to this
                        // composition.
                        scope.launch {
                            pagerState.animateScrollToPage(
                                0
                            )
                        }
                    },
                textAlign = TextAlign.Center,
                color = if (pagerState.currentPage == 0) "#FF4740".color else "#66696E".color,
                lineHeight = dimenSp(22),
            )
            // Index 1 must stay in step with page 1 of the pager.
            Text(
                text = "关注",
                modifier = Modifier
                    .width(dimenDp(60))
                    .height(dimenDp(22))
                    .clip(RoundedCornerShape(dimenDp(11)))
                    .background(if (pagerState.currentPage == 1) "#FDEDED".color else "#F6F6F8".color)
                    .clickable {
                        scope.launch {
                            pagerState.animateScrollToPage(
                                1
                            )
                        }
                    },
                textAlign = TextAlign.Center,
                color = if (pagerState.currentPage == 1) "#FF4740".color else "#66696E".color,
                lineHeight = dimenSp(22),
            )
            Spacer(modifier = Modifier.weight(1f))
            AsyncImage(
                model = R.mipmap.ic_xhnh_register,
                contentDescription = null,
                modifier = Modifier
                    .width(dimenDp(64))
                    .height(dimenDp(21))
                    .clickable {
                        // Uses the application context because the click has no Activity context
                        // at hand.
                        SPIInstance.webViewService.openWebPage(
                            context = ComposeBaseApplication.context,
                            url = "${KotlinCoroutineBaseNetworkApi.baseUrl}#/reg?org_id=9",
                            title = "申请入驻"
                        )
                    }
            )
        }

        // Pages are switched only through the tabs above
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            userScrollEnabled = false
        ) { page ->
            when (page) {
                0 -> {
                    // A new NewsListParams is built each time this page recomposes.
                    val params = NewsListParams()
                    params.newsListType = NewsListStringType.XHNH_RECOMMEND_PAGE.type
                    // 根据selected和page判断Tab状态
                    val recommendTabStatus = derivedStateOf {
                        // 判断splash状态
                        when {
                            // Splash lifecycle is checked before selection, so while the splash is
                            // paused, stopped or destroyed the list stays paused even if this
                            // screen is selected.
                            splashActivityLifecycle.value === Lifecycle.Event.ON_DESTROY -> {
                                ComposableStatus.ON_PAUSED
                            }
                            splashActivityLifecycle.value === Lifecycle.Event.ON_PAUSE -> {
                                ComposableStatus.ON_PAUSED
                            }
                            splashActivityLifecycle.value === Lifecycle.Event.ON_STOP -> {
                                ComposableStatus.ON_PAUSED
                            }
                            // Other splash events (create, start, resume) fall through to the
                            // selection check.
                            isSelected.value -> {
                                // 根据是否onscreen设置状态
                                if (page == pagerState.currentPage) ComposableStatus.ON_RESUMED else ComposableStatus.ON_PAUSED
                            }
                            else -> {
                                // Host not selected: always paused.
                                ComposableStatus.ON_PAUSED
                            }
                        }
                    }
                    // The status is passed as a State, so the list can react when splash,
                    // selection or current page change.
                    XhnNewsCategoryComposable(params, recommendTabStatus)
                }

                1 -> {
                    XinHuNanHaoFocusFragment()
                }
            }
        }
    }
}
