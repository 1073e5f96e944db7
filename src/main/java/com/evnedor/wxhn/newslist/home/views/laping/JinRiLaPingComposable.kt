/*
 * Registers a composable service for JinRiLaPingComposableModel and draws its items as a scrolling
 * row of 150-scaled-dp video cards under the module title. Each card stacks a cover, a two-line
 * title and a grey meta line. Which screen a tap opens is decided per item when it is tapped.
 */
package com.evnedor.wxhn.newslist.home.views.laping

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.router.IntentUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.ModuleCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.evnedor.wxhn.newslist.home.views.newsnormal.openRouter
import com.google.auto.service.AutoService
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import android.content.Intent

@AutoService(INewsListComposableService::class)
class JinRiLaPingComposable : NewsCardService<JinRiLaPingComposableModel>(JinRiLaPingComposableModel::class.java, { JinRiLaPingItem(it) })

// 今日辣评：横滑的评论视频，点一条打开它的新闻（没有新闻时打开链接）
@Composable
fun JinRiLaPingItem(item: JinRiLaPingComposableModel) {
    val context = LocalContext.current
    ModuleCard(item.moduleTitle) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.scaledDp), modifier = Modifier.padding(top = 8.scaledDp)) {
            // An empty laPingItems list leaves an empty row inside the card.
            items(item.laPingItems) { laPing ->
                Column(modifier = Modifier.width(150.scaledDp).clickable {
                    // The fallback runs whenever the left side yields null, which includes a null
                    // newsViewModel. The url is put under the "url" extra and may itself be null.
                    laPing.newsViewModel?.openRouter(context)
                        ?: context.startActivity(Intent(context, WebPageActivity::class.java).putExtra("url", laPing.url))
                }) {
                    // Cover is 16:9 across the card's width.
                    NewsPicture(laPing.cover, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                    Text(text = laPing.title ?: "", color = Color(0xFF333333), fontSize = 13.scaledSp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    // The meta line joins only the non-null parts with a space. Author "X" and
                    // playCount "12" give "X 12播放", no author gives "12播放", and neither gives
                    // empty text.
                    Text(text = listOfNotNull(laPing.author, laPing.playCount?.let { "${it}播放" }).joinToString(" "), color = Color(0xFF999999), fontSize = 11.scaledSp)
                }
            }
        }
    }
}
