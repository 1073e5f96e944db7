/*
 * Registers a composable service for EditorViewModel and renders its bannerItems as a scrolling
 * row of 160-scaled-dp picture-and-title cards. The single isInDetail flag controls both the
 * heading and the trailing link, so the card has exactly two forms.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity.EditorListActivity
import com.evnedor.wxhn.newslist.home.views.newsnormal.ModuleCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.evnedor.wxhn.newslist.home.views.newsnormal.openRouter
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class MainEditorRecommendComposable : NewsCardService<EditorViewModel>(EditorViewModel::class.java, { MainEditorRecommendItem(it) })

// 编辑推荐：横滑的推荐新闻（图加标题），点一条打开它，"更多"打开按天分组的编辑推荐列表；文章页里（直播推送）不带标题和"更多"
@Composable
fun MainEditorRecommendItem(item: EditorViewModel) {
    val context = LocalContext.current
    // The heading is a literal, not taken from the model, and it is replaced by null when
    // isInDetail is true.
    ModuleCard(if (item.isInDetail) null else "编辑推荐") {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.scaledDp), modifier = Modifier.padding(top = 8.scaledDp)) {
            items(item.bannerItems) { news ->
                Column(modifier = Modifier.width(160.scaledDp).clickable { news.openRouter(context) }) {
                    // Each card pairs a 16:9 picUrl image with NewsTitle, which also receives the
                    // news model itself.
                    NewsPicture(news.picUrl, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                    NewsTitle(news, news.titleText)
                }
            }
        }
        // Same flag as the title check above; change both together, or a detail page could show
        // the link without the heading.
        if (!item.isInDetail) {
            Text(text = "更多", color = Color(0xFF999999), fontSize = 12.scaledSp,
                modifier = Modifier.align(Alignment.End).padding(top = 8.scaledDp).clickable {
                    // Starts EditorListActivity with no extras; that screen builds its own list
                    // model.
                    context.startActivity(Intent(context, EditorListActivity::class.java))
                })
        }
    }
}
