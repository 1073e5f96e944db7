/*
 * Registers the renderer for ThemeContentViewModel. It draws one clickable card with the theme
 * title, a full-width 16:9 picture, a bulleted line for each theme news item and a grey line for
 * each comment.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.router.IntentUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ThemeContentComposable : NewsCardService<ThemeContentViewModel>(ThemeContentViewModel::class.java, { ThemeContentItem(it) })

// 主题：主题图文，其下的新闻（可点）和评论
@Composable
fun ThemeContentItem(item: ThemeContentViewModel) {
    val context = LocalContext.current
    NewsCard(item) {
        NewsTitle(item, item.title)
        NewsPicture(item.pic, Modifier.fillMaxWidth().padding(top = 8.scaledDp).aspectRatio(16f / 9f), big = true)
        // Each news line has its own clickable, which takes the tap instead of the card and opens
        // that news item's router. The padding comes after clickable, so the padded area is part
        // of the tap target.
        item.themeNewsModels.forEach { news ->
            Text(text = "· ${news.title ?: ""}", color = Color(0xFF333333), fontSize = 14.scaledSp,
                modifier = Modifier.fillMaxWidth().clickable { IntentUtil.openRouter(context, news.router) }.padding(vertical = 4.scaledDp))
        }
        // Comments are plain text with no click handler, so taps on them reach the card's click. A
        // null Content gives an empty line.
        item.commentList.forEach { comment ->
            Text(text = comment.Content ?: "", color = Color(0xFF999999), fontSize = 12.scaledSp, modifier = Modifier.padding(top = 2.scaledDp))
        }
    }
}
