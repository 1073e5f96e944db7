/*
 * Registers a composable service for ListcardViewModel and draws a card whose header is a title
 * picture when one is set, otherwise the card title. Type 32 cards insert a line built from the
 * city name and the observable hint. Each item then becomes a row of red number plus title that
 * opens the item on tap.
 */
package com.evnedor.wxhn.newslist.home.views.listcard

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

@AutoService(INewsListComposableService::class)
class ListcardComposable : NewsCardService<ListcardViewModel>(ListcardViewModel::class.java, { ListcardItem(it) })

// 24小时 / 市州卡片：标题图或标题，市州卡带城市和提示语，下面带序号的新闻
@Composable
fun ListcardItem(item: ListcardViewModel) {
    val context = LocalContext.current
    // The title text is dropped whenever titlePictureUrl is non-empty, so the picture on the next
    // line replaces it. An empty string counts as no picture.
    ModuleCard(if (item.titlePictureUrl.isNullOrEmpty()) item.cardTitle else null) {
        if (!item.titlePictureUrl.isNullOrEmpty()) NewsPicture(item.titlePictureUrl, Modifier.width(120.scaledDp).aspectRatio(5f))
        // hintText is Compose state, so reading .value here recomposes the card when the hint
        // changes. A null hint gives "X · ", and a null cityName prints as "null".
        if (item.cardType == 32) Text(text = "${item.cityName} · ${item.hintText.value ?: ""}", color = Color(0xFF999999), fontSize = 12.scaledSp)
        item.cardItems.forEach { news ->
            Row(modifier = Modifier.fillMaxWidth().clickable { news.openRouter(context) }.padding(top = 8.scaledDp), horizontalArrangement = Arrangement.spacedBy(6.scaledDp)) {
                // The label is position plus one, so position 0 shows "1" and position 4 shows
                // "5".
                Text(text = "${news.position + 1}", color = Color(0xFFE42417), fontSize = 16.scaledSp)
                NewsTitle(news, news.titleText)
            }
        }
    }
}
