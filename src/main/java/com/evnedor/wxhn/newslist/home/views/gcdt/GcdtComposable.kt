/*
 * Registers a composable service for GcdtViewModel and draws its items as a vertical stack of
 * title rows under the module's title and subtitle. Each row spans the card's width and opens its
 * own item model through openRouter when tapped.
 */
package com.evnedor.wxhn.newslist.home.views.gcdt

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
class GcdtComposable : NewsCardService<GcdtViewModel>(GcdtViewModel::class.java, { GcdtItem(it) })

// 核心要闻（或热榜）：逐条标题，点一条打开它
@Composable
fun GcdtItem(item: GcdtViewModel) {
    // Captured so each row's click handler can navigate outside composition.
    val context = LocalContext.current
    // moduleTitle starts as a fixed heading in GcdtViewModel, so that heading appears unless the
    // field is overwritten.
    ModuleCard(item.moduleTitle, item.moduleSubtitle) {
        // A plain forEach, not a lazy list: every item is composed at once, in list order, inside
        // the card's own layout.
        item.itemViewModels.forEach { news ->
            NewsTitle(news, news.titleText, Modifier.fillMaxWidth().clickable { news.openRouter(context) }.padding(top = 8.scaledDp))
        }
    }
}
