/*
 * Registers and draws the big-picture news card. BigPictureComposable ties BigPictureViewModel to
 * BigPictureItem through @AutoService. BigPictureItem fills the shared NewsCard with the title,
 * then a box holding the full-width 16:9 picture and its overlays, then the common bottom row
 * built from commonBottomViewModel.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.LiveStatusText
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsBottom
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class BigPictureComposable : NewsCardService<BigPictureViewModel>(BigPictureViewModel::class.java, { BigPictureItem(it) })

// 标题在上，16:9 大图（直播角标、视频播放标记）
@Composable
fun BigPictureItem(item: BigPictureViewModel) {
    NewsCard(item) {
        NewsTitle(item, item.title)
        // Box stacks its children in order, so the live status text and the play mark are drawn
        // over the picture.
        Box(modifier = Modifier.padding(top = 8.scaledDp)) {
            NewsPicture(item.pic, Modifier.fillMaxWidth().aspectRatio(16f / 9f), big = true)
            LiveStatusText(item.liveStatus)
            // The centred play mark is shown only when isVideo is true.
            if (item.isVideo) {
                Text("▶", color = Color.White, fontSize = 30.scaledSp, modifier = Modifier.align(Alignment.Center))
            }
        }
        NewsBottom(item.commonBottomViewModel)
    }
}
