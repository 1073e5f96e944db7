/*
 * Registers the renderer for NewsNormalViewModel. It draws the title and bottom line on the left
 * and, when enabled, a fixed-size 113 by 75 picture with a live badge on the right.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class NewsNormalComposable : NewsCardService<NewsNormalViewModel>(NewsNormalViewModel::class.java, { NewsNormalItem(it) })

// 标题在左，小图在右
@Composable
fun NewsNormalItem(item: NewsNormalViewModel) {
    NewsCard(item) {
        Row {
            // Weight 1 lets the text column take whatever width the picture leaves, or the full
            // width when there is no picture. Keeping NewsBottom in this column places it under
            // the title, beside the picture.
            Column(modifier = Modifier.weight(1f)) {
                NewsTitle(item, item.title)
                NewsBottom(item.commonBottomViewModel, item.duration)
            }
            // Needs showPicture to be exactly 1 and pic to be non-empty. For example, showPicture
            // 1 with pic "" shows neither the picture nor the live badge.
            if (item.showPicture == 1 && !item.pic.isNullOrEmpty()) {
                Box(modifier = Modifier.padding(start = 10.scaledDp)) {
                    NewsPicture(item.pic, Modifier.size(113.scaledDp, 75.scaledDp))
                    // Drawn after the picture inside the Box, so the badge sits over the picture's
                    // top-left corner.
                    LiveStatusText(item.liveStatus)
                }
            }
        }
    }
}
