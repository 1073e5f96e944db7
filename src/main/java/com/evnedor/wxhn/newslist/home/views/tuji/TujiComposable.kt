/*
 * Registers the renderer for TujiViewModel. It draws a clickable card with the title, a row of one
 * large picture beside two stacked small ones, then the bottom line.
 */
package com.evnedor.wxhn.newslist.home.views.tuji

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
class TujiComposable : NewsCardService<TujiViewModel>(TujiViewModel::class.java, { TujiItem(it) })

// 组图：一大两小，isRandomStyle 决定大图在左还是在右
@Composable
fun TujiItem(item: TujiViewModel) {
    NewsCard(item) {
        NewsTitle(item, item.title)
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.scaledDp), horizontalArrangement = Arrangement.spacedBy(4.scaledDp)) {
            // Weight 2 against the small column's weight 1 gives the large picture two thirds of
            // the width left after the 4dp gap, and both sides use 4:3. For example, with 300dp
            // left, the large picture is 200 by 150 and each small one is 100 by 75, so the stack
            // with its gap is 154 tall.
            val big = @Composable { NewsPicture(item.pic1, Modifier.weight(2f).aspectRatio(4f / 3f)) }
            // Both lambdas are declared inside the Row so that Modifier.weight, a RowScope member,
            // resolves for them.
            val small = @Composable {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.scaledDp)) {
                    NewsPicture(item.pic2, Modifier.fillMaxWidth().aspectRatio(4f / 3f))
                    NewsPicture(item.pic3, Modifier.fillMaxWidth().aspectRatio(4f / 3f))
                }
            }
            // isRandomStyle true puts the large picture first, on the left. false puts the small
            // column first.
            if (item.isRandomStyle) { big(); small() } else { small(); big() }
        }
        NewsBottom(item.commonBottomViewModel)
    }
}
