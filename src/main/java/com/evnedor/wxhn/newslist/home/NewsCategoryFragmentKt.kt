/*
 * Renders one news category in Compose. A category with a URL becomes an embedded X5 web view with
 * pull-to-refresh; any other category shows either a single news list or a horizontal pager with
 * one list per channel tag. XhnNewsCategoryComposable picks the branch from NewsListParams and
 * passes the host's ComposableStatus down. XhnNewsListComposable chooses a view-model class from
 * the class type and fetches it from the ViewModelStoreOwner under a key made of the serialized
 * params plus the city column. It then works out each page's visibility from the host status and
 * the pager's current page.
 */
package com.evnedor.wxhn.newslist.home

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.dimen.dimenDp as dimenToDp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.SecondChannelListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.theme.Theme as AppTheme
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.NewsListFragmentWebviewBinding
import com.evnedor.wxhn.newslist.home.airefresh.ComposeAiRefreshNewsListComposableModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel
import com.evnedor.wxhn.newslist.home.toutiao.ToutiaoNewsListViewModel
import com.tencent.smtt.sdk.WebView

/**
 * True only when classType is "url" or "1" in any case and url is non-empty. For example,
 * classType "URL" with url "" gives false, so that category goes to the native list branch.
 */
fun isUrlNewsList(newsListParams: NewsListParams): Boolean {
    return ("url".equals(newsListParams.classType, true) ||
            "1".equals(newsListParams.classType, true)) &&
            !TextUtils.isEmpty(newsListParams.url)
}

/**
 * Gives the same result as isNotSpecialListType for the same string.
 */
fun isNotSpecialListKey(classType: String) = isNotSpecialListType(classType)

/**
 * Returns false for the three special types, which keeps their tags from becoming pager tabs. Only
 * MY_FAVORITE is matched ignoring case; the other two must match exactly.
 */
fun isNotSpecialListType(classType: String): Boolean {
    return !(NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.type.equals(classType) ||
            NewsListStringType.READ_HISTORY.type.equals(classType) ||
            NewsListStringType.MY_FAVORITE.type.equals(classType, ignoreCase = true))
}

@Composable
fun XhnNewsCategoryComposable(
    newsListParams: NewsListParams,
    listStatus: State<ComposableStatus>
) {
    if (isUrlNewsList(newsListParams)) {
        var context = LocalContext.current
        // Inflated once and kept across recompositions by a keyless remember, so a later change to
        // newsListParams.url does not reload the page.
        val view: View = remember {
            DataBindingUtil.inflate<NewsListFragmentWebviewBinding>(
                LayoutInflater.from(context),
                R.layout.news_list_fragment_webview,
                null,
                false
            ).let { binding ->
                binding.root.apply {
                    binding.webview.loadUrl(newsListParams.url)
                    // Pull-to-refresh reloads the page. The spinner is closed in onPageFinished
                    // below, so a refresh ends when the reloaded page finishes loading.
                    binding.refreshLayout.setOnRefreshListener {
                        binding.webview.reload()
                    }
                    binding.webview.webViewClient =
                        object : X5WebView.MyWebViewClient(binding.webview) {
                            override fun onPageFinished(
                                webView: WebView,
                                s: String
                            ) {
                                super.onPageFinished(webView, s)
                                binding.refreshLayout.finishRefresh()
                            }
                        }
                    // Load-more is turned off, so only pull-to-refresh is available on the web
                    // page.
                    binding.refreshLayout.setEnableLoadMore(false)
                }
            }
        }

        // The factory hands back the remembered view, so the same inflated view is reused.
        VocAndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { view },
            content = {
            }
        )

        // Runs again each time the status value changes. ON_RESUMED resumes the web view and posts
        // a bottom-item update event tagged with the category title. ON_PAUSED pauses the web
        // view, and any other status does nothing.
        LaunchedEffect(listStatus.value) {
            if (listStatus.value == ComposableStatus.ON_RESUMED) {
                (view.findViewById<X5WebView>(R.id.webview)).onResume()
                cn.com.elrotor.composebase.rxbus.RxBus.getInstance()
                    .post(
                        MainActivityBottomItemNewsButtonUpdateEvent(
                            false,
                            false,
                            "NewsCategoryFragment_${newsListParams.title}"
                        )
                    )
            } else if (listStatus.value == ComposableStatus.ON_PAUSED) {
                (view.findViewById<X5WebView>(R.id.webview)).onPause()
            }
        }
    } else {
        AppTheme {
            // Holds the tab titles. It gets each tag name when tags exist and the type is not
            // special; otherwise it gets only the title, or "" when the title is null.
            val dataList = mutableListOf<String>()
            val tagList = ChannelTagInstance.instance
                .getClasList(newsListParams.classId)
            if (!tagList.isNullOrEmpty() && isNotSpecialListType(
                    newsListParams.classType ?: ""
                )
            ) {
                tagList.forEach {
                    dataList.add(it.name)
                }
            } else {
                dataList.add(newsListParams.title ?: "")
            }
            // With no tags (a null or empty list) there is no pager and a single list is shown. A
            // non-empty list always goes through the pager, whose page count follows dataList.
            if (tagList.isNullOrEmpty()) {
                XhnNewsListComposable(
                    pagerState = null,
                    pageIndex = 0,
                    hasBanner = false,
                    newsListParams = newsListParams,
                    listStatus = listStatus
                )
            } else {
                // The page count is read from dataList. A special type that still has tags
                // therefore gets one page, and that page is built from tagList[0].
                val pagerState = rememberPagerState(pageCount = {
                    dataList.size
                })
                SecondChannelListComposable(0, pagerState, dataList) {
                    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { pageIndex ->
                        val p: NewsListParams =
                            GsonUtils.fromJson(GsonUtils.toJson(newsListParams), NewsListParams::class.java)!!
                        p.title = tagList[pageIndex].name
                        p.classId = tagList[pageIndex].id
                        p.classCode = tagList[pageIndex].code
                        p.classAttribute = tagList[pageIndex].attribute
                        p.classExtra = tagList[pageIndex].extra
                        XhnNewsListComposable(pagerState, pageIndex, true, p, listStatus)
                    }
                }
            }
        }
    }
}

@Composable
fun XhnNewsListComposable(
    pagerState: PagerState? = null,
    pageIndex: Int = 0,
    hasBanner: Boolean = false,
    newsListParams: NewsListParams,
    listStatus: State<ComposableStatus>
) {
    // The composition context must be an Activity or this cast throws. The activity is used to
    // open NoNetworkActivity.
    val activity = LocalContext.current as Activity
    // TOUTIAO and TUIJIAN are matched ignoring case, and everything else gets the banner model. A
    // null classType compared with a non-null type string gives false, so it also gets the banner
    // model.
    val viewModelClass: Class<out ViewModel> =
        if (newsListParams.classType.equals(NewsListStringType.TOUTIAO.type, ignoreCase = true)) {
            ToutiaoNewsListViewModel::class.java
        } else if (newsListParams.classType.equals(NewsListStringType.TUIJIAN.type, ignoreCase = true)) {
            ComposeAiRefreshNewsListComposableModel::class.java
        } else {
            NewsListWithBannerComposableModel::class.java
        }
    val viewModelStoreOwner: ViewModelStoreOwner =
        LocalViewModelStoreOwner.current!!
    // Repeats the same classType choice, so the instance it builds matches viewModelClass. It runs
    // only when nothing is stored yet under the key, and it captures this call's params.
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (if (newsListParams.classType.equals(
                    NewsListStringType.TOUTIAO.type,
                    ignoreCase = true
                )
            ) {
                ToutiaoNewsListViewModel(newsListParams)
            } else if (newsListParams.classType.equals(
                    NewsListStringType.TUIJIAN.type,
                    ignoreCase = true
                )
            ) {
                ComposeAiRefreshNewsListComposableModel(newsListParams)
            } else {
                NewsListWithBannerComposableModel(newsListParams)
            }) as T
        }
    }
    // This is set before the key below is built, so every lookup's key includes it.
    if(ComposeBaseApplication.instance!!.getAppId() == "122"){
        newsListParams.appSpecific = true
    }

    // The key is the params JSON followed by the city column. The same params and city return the
    // stored model; a different tag or a city change creates a new one, which stays in the owner's
    // store.
    val model = ViewModelProvider(
        viewModelStoreOwner,
        factory
    ).get(
        GsonUtils.toJson(newsListParams) + ChangeCityColumnLiveData.getCityColumn(),
        viewModelClass
    ) as BaseNewsListViewModel

    // With a banner the list is pushed down by the 45 dimension, leaving room for the tab strip;
    // otherwise there is no offset.
    NewsListComposable(
        topPadding = if (hasBanner) dimenToDp(45) else 0.dp,
        viewModel = model,
        params = newsListParams,
        isVisible = derivedStateOf(remember(listStatus, hasBanner, pagerState, pageIndex) {
            {
                // Only the page the pager is on is reported as resumed; a banner page whose index
                // differs from pagerState.currentPage is reported as paused, even when the host is
                // resumed.
                if (listStatus.value == ComposableStatus.ON_RESUMED) {
                    // Example: the host is resumed, currentPage is 2 and pageIndex is 1, so this
                    // page gets ON_PAUSED. With no pager (pagerState null) the host status passes
                    // through unchanged.
                    if ((hasBanner && pagerState != null &&
                                pagerState.currentPage != pageIndex)
                    ) {
                        ComposableStatus.ON_PAUSED
                    } else {
                        ComposableStatus.ON_RESUMED
                    }
                } else {
                    ComposableStatus.ON_PAUSED
                }
            }
        }),startNoNetworkActivity = {
            activity.startActivity(Intent(activity, NoNetworkActivity::class.java))
        }) { item, content ->
        content(item)
    }
}
