/*
 * Registers the renderer for NoPictureViewModel. It draws a text-only card: an optional live
 * badge, then the title, then the bottom line with the duration.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.LiveStatusText
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsBottom
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class NoPictureComposable : NewsCardService<NoPictureViewModel>(NoPictureViewModel::class.java, { NoPictureItem(it) })

@Composable
fun NoPictureItem(item: NoPictureViewModel) {
    NewsCard(item) {
        // Sits in the card column above the title. A null or unknown liveStatus adds nothing here.
        LiveStatusText(item.liveStatus)
        NewsTitle(item, item.title)
        NewsBottom(item.commonBottomViewModel, item.duration)
    }
}
