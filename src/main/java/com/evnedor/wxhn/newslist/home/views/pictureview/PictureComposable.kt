/*
 * Registers the renderer for PictureViewModel. It draws a card holding only one picture, with no
 * title or bottom line.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class PictureComposable : NewsCardService<PictureViewModel>(PictureViewModel::class.java, { PictureItem(it) })

// 纯图
@Composable
fun PictureItem(item: PictureViewModel) {
    NewsCard(item) {
        // Full width at 16:9 with the BIG proportion. A tap anywhere on it opens the item, because
        // NewsCard makes the whole card clickable.
        NewsPicture(item.pic, Modifier.fillMaxWidth().aspectRatio(16f / 9f), big = true)
    }
}
