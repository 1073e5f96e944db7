/*
 * Shows one of two lists of recommend item view models, chosen by the intent's "type" extra: "0"
 * for discovery or "1" for followed entries. onCreate reads the type, gets a composable model
 * keyed by that type, then builds a header with the list body below it. The body puts an
 * empty-state image or a single-column lazy grid inside pull-to-refresh, with a load-more footer.
 * The composables write the grid state and coroutine scope into the shared model and read its data
 * list and refresh and loading flags. The activity is registered on RxBus in onCreate and
 * unregistered in onDestroy, so focus-change events can refresh the "1" list.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.ImmerseComposable
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.TipsComposableModel
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

class XinHuNanHaoFocusListActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before setContent; the composables dereference it with !!, so that
     * order must hold.
     */
    var composableModel: XinHuNanHaoFocusListComposableModel? = null
    /**
     * Also decides the title, whether the header's right-hand button shows, and whether focus
     * events refresh the list.
     */
    var focusType = "0"//0发现更多，"1"我的关注
    val spanCount
        get() = 3

    @Composable
    fun EmptyFocusComposable() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The empty-state image doubles as a retry: tapping it calls refresh on the model.
            Image(
                painter = painterResource(id = R.mipmap.tips_no_xhnh_focus),
                contentDescription = null,
                modifier = Modifier
                    .width(x(210))
                    .height(x(210))
                    .clickable {
                        composableModel?.refresh()
                    }
            )
        }
    }

    @Composable
    fun FocusList() {
        // onReload opens NoNetworkActivity rather than calling refresh on the model.
        TipsComposableModel(model = composableModel!!,
            isEmpty = true,
            onReload = {
                startActivity(Intent(this, NoNetworkActivity::class.java))
            }
        ) {
            SwipeRefreshLayout(
                onRefresh = {
                    composableModel!!.refresh()
                }, modifier = Modifier
                    .fillMaxSize(),
                isRefreshing = composableModel!!.isRefreshing(),
                indicator = {}
            ) {
                val state = rememberLazyGridState()
                // The grid state remembered here is handed to the model on every recomposition, so
                // the model always holds the state of the grid on screen.
                composableModel!!.lazyGridState = state
                // The empty branch still sits inside SwipeRefreshLayout, so pull-to-refresh works
                // on an empty list too.
                if (composableModel!!.dataList.isEmpty()) {
                    EmptyFocusComposable()
                } else {
                    LazyVerticalGrid(
                        // single column: one cell as wide as the grid
                        columns = object : GridCells {
                            // Returns one cell size equal to the whole width, so each row holds
                            // exactly one item whatever spanCount says; spacing is ignored. For
                            // availableSize 1080 the result is [1080].
                            override fun Density.calculateCrossAxisCellSizes(
                                availableSize: Int,
                                spacing: Int
                            ): List<Int> {
                                return (listOf(availableSize))
                            }
                        },
                        state = state,
                    ) {
                        // Each key is the item's lazyColumnItemsKey plus its position, e.g. "abc"
                        // at index 2 gives "abc::2"; indexOf scans the list once per item. Every
                        // item must be a XinHuNanHaoRecommendItemViewModel for the cast below.
                        items(
                            composableModel!!.dataList,
                            key = { itemViewModel ->
                                itemViewModel.lazyColumnItemsKey + "::${
                                    composableModel!!.dataList.indexOf(
                                        itemViewModel
                                    )
                                }"
                            },
                        ) { itemViewModel ->
                            FocusItemComposable(
                                itemViewModel as XinHuNanHaoRecommendItemViewModel,
                                focusType
                            )
                        }
                        // The footer item is always added; it draws the loading text only while a
                        // next page is loading, otherwise it is empty.
                        item {
                            if (composableModel!!.isLoadingMore()) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {//底部加载状态
                                    Text(
                                        text = "加载中，请稍候...",
                                        Modifier.padding(x(13)),
                                        color = Color.Black,
                                        fontSize = 14.sp
                                    )
                                }
                            }
                        }
                    }
                    // Passes this grid's state to LoadMoreListHandler with loadNextPage as the
                    // callback.
                    LoadMoreListHandler(listState = state) {
                        composableModel!!.loadNextPage()
                    }
                    // scroll back to the top whenever a refresh starts
                    LaunchedEffect(composableModel!!.isRefreshing()) {
                        // The effect restarts when the flag turns false as well as true, so the
                        // flag is checked again and only a refresh that is starting scrolls to
                        // item 0.
                        if (composableModel!!.isRefreshing()) {
                            state.scrollToItem(0)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun PageHeadComposable(content: @Composable () -> Unit) {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .height(x(40))
                    .fillMaxWidth()
                    .padding(start = x(10), end = x(10)),
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.icon_back),
                    contentDescription = null,
                    modifier = Modifier
                        .width(x(20))
                        .height(x(20))
                        .clickable {
                            (context as Activity).finish()
                        }
                )
                // Type "0" takes its title from ComposeBaseApplication.isXhn; any other value
                // shows the followed-list title.
                val str = if (focusType == "0") {
                    if (ComposeBaseApplication.isXhn) "新湖南号" else "教育号"
                } else {"我的关注"}
                Text(
                    text = str,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF191F24),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                // Only the "1" list shows this button; it opens the type "0" list through the
                // service loaded below.
                if (focusType == "1") {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_xhnh_found_more),
                        contentDescription = null,
                        modifier = Modifier
                            .width(x(64))
                            .height(x(21))
                            .align(Alignment.CenterEnd)
                            .clickable {
                                // The IXinHuNanHaoService implementation comes from
                                // VocServiceLoader, so this activity does not start the other list
                                // directly.
                                VocServiceLoader
                                    .load(IXinHuNanHaoService::class.java)
                                    .startFocusList("0")
                            }
                    )
                }
            }
            content()
        }
    }

    @Subscribe
    fun onFocusChangeEvent(event: XinHuNanHaoFocusChangeEvent) {
        // Focus changes only alter the followed list, so the "0" list ignores the event.
        if ("1" == focusType) {
            composableModel?.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to "0", the discovery list.
        focusType = intent.getStringExtra("type")?: "0"
        val bundle = Bundle()
        bundle.putString("type", focusType)//0非我的关注，1我的关注
        // The key includes focusType, so the "0" and "1" lists get separate model instances; the
        // bundle gives the model its "type" as default saved-state arguments.
        composableModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(
                ComposeBaseApplication.application,
                this,
                bundle
            )
        )[
            "XinHuNanHaoFocusListFragment_" + focusType,
            XinHuNanHaoFocusListComposableModel::class.java
        ]

        setContent {
            ImmerseComposable(true) {
                // Shadows the nullable field with a non-null local so the lines below don't need
                // !!.
                val composableModel = composableModel!!
                val coroutineScope = rememberCoroutineScope()
                // The scope is tied to this composition, so coroutines the model starts in it are
                // cancelled when the content leaves composition.
                composableModel.coroutineScope = coroutineScope
                PageHeadComposable {
                    FocusList()
                }
            }
        }
        // Registration lets the @Subscribe method receive XinHuNanHaoFocusChangeEvent; it must be
        // matched by the unregister in onDestroy.
        RxBus.getInstance().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from keeping a reference to a destroyed activity and calling
        // refresh on it.
        RxBus.getInstance().unregister(this)
    }

}
