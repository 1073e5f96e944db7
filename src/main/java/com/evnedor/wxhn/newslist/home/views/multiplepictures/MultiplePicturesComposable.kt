/*
 * Registers, through AutoService, the renderer for MultiplePicturesViewModel. It draws the item as
 * a clickable news card: the router title, a row of the item's pictures, then the shared bottom
 * line.
 */
package com.evnedor.wxhn.newslist.home.views.multiplepictures

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsBottom
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class MultiplePicturesComposable : NewsCardService<MultiplePicturesViewModel>(MultiplePicturesViewModel::class.java, { MultiplePicturesItem(it) })

// 标题下一排两张或三张图
@Composable
fun MultiplePicturesItem(item: MultiplePicturesViewModel) {
    NewsCard(item) {
        NewsTitle(item, item.router?.title)
        // Each picture gets weight 1, so two pictures split the width left after the 4dp gaps in
        // halves and three split it in thirds. An empty pics list leaves an empty row that keeps
        // its 8dp top padding.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.scaledDp), horizontalArrangement = Arrangement.spacedBy(4.scaledDp)) {
            // The 3:2 aspect ratio derives each picture's height from its share of the width.
            item.pics.forEach { NewsPicture(it, Modifier.weight(1f).aspectRatio(3f / 2f)) }
        }
        // Draws nothing when commonBottomViewModel is null, because NewsBottom returns early.
        NewsBottom(item.commonBottomViewModel)
    }
}
