/*
 * Draws the banner card from a BannerViewModel. The pager's page count reads items.size, and each
 * page reads its News_ad from items. Only the page the pager currently shows may host a video: a
 * FrameLayout created through AndroidView is handed to the shared BannerVideoPlayerV2, whose play
 * releases any earlier video first. Tapping a page opens its router through IntentUtil. The "more"
 * link opens WebPageActivity with moreLink as its url extra.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import android.content.Intent
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayerV2
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture

/**
 * 轮播图：横滑的图片（有小视频的当前页静音播放），标题和页码；点一页打开它，"更多"打开 moreLink
 */
@Composable
fun Banner(item: BannerViewModel) {
    val context = LocalContext.current
    val pagerState = rememberPagerState(pageCount = { item.items.size })
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) { page ->
            val ad = item.items[page].data
            Box(modifier = Modifier.fillMaxSize().clickable { IntentUtil.openRouter(context, ad.router) }) {
                NewsPicture(ad.ImgUrl, Modifier.fillMaxSize(), big = true)
                // The video appears only when miniUrl is non-empty and page is the current page.
                // Because play releases the previous view, swiping moves playback to the new page
                // and at most one banner video plays at a time.
                if (!ad.miniUrl.isNullOrEmpty() && page == pagerState.currentPage) {
                    AndroidView(factory = { FrameLayout(it) }, modifier = Modifier.fillMaxSize(),
                        update = { BannerVideoPlayerV2.getInstance().play(it, ad.miniUrl) })
                }
                // The caption falls back from tagTitle to ADName to an empty string.
                Text(
                    text = (ad.tagTitle ?: ad.ADName ?: "").toString(),
                    color = Color.White,
                    fontSize = 15.scaledSp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color(0x66000000))
                        .padding(horizontal = 10.scaledDp, vertical = 6.scaledDp)
                )
                // page is zero-based, so the first of five pages shows "1/5".
                Text(text = "${page + 1}/${item.items.size}", color = Color.White, fontSize = 11.scaledSp,
                    modifier = Modifier.align(Alignment.TopEnd).padding(8.scaledDp))
            }
        }
        // The link appears only when showMore is exactly the string "1" and moreLink is non-empty;
        // "true" or "01" hide it.
        if (item.showMore == "1" && !item.moreLink.isNullOrEmpty()) {
            Text(text = "更多", color = Color(0xFF999999), fontSize = 12.scaledSp,
                modifier = Modifier.align(Alignment.End).padding(8.scaledDp).clickable {
                    context.startActivity(Intent(context, WebPageActivity::class.java).putExtra("url", item.moreLink))
                })
        }
    }
}
