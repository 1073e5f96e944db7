/*
 * Registers a composable service for DuanShiPinViewModel and draws it as a horizontally scrolling
 * row of portrait covers inside a ModuleCard. A tap hands the media service the tapped witness's
 * id, its position in the row and a snapshot of the whole witness list. The module header and each
 * cover's caption are switched by separate flags, one on the module and one on each witness.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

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
import cn.com.elrotor.mobile.common.services.SPIInstance

@AutoService(INewsListComposableService::class)
class DuanShiPinComposable : NewsCardService<DuanShiPinViewModel>(DuanShiPinViewModel::class.java, { DuanShiPinItem(it) })

// 短视频：横滑的竖版封面（按设置显示标题），点一个进目击者视频详情，可在这组里上下切换
@Composable
fun DuanShiPinItem(item: DuanShiPinViewModel) {
    // showTitle is nullable, and only an explicit false hides moduleTitle; null or true both show
    // it. The subtitle is passed in every case.
    ModuleCard(if (item.showTitle == false) null else item.moduleTitle, item.subtitle) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.scaledDp), modifier = Modifier.padding(top = 8.scaledDp)) {
            // itemsIndexed supplies the position that reaches the detail screen; tapping the third
            // cover passes index 2.
            itemsIndexed(item.witnesses) { index, witness ->
                Column(modifier = Modifier.width(110.scaledDp).clickable {
                    // ArrayList(...) copies witnesses into a new list when the cover is tapped, so
                    // the detail screen receives a separate list rather than the model's
                    // MutableList.
                    SPIInstance.mediaService.startWitnessDetailActivity(witness.id, index, ArrayList(item.witnesses), true)
                }) {
                    // Width is fixed at 110 scaled dp, and the 3:4 ratio makes each cover taller
                    // than it is wide.
                    NewsPicture(witness.picture, Modifier.fillMaxWidth().aspectRatio(3f / 4f))
                    if (witness.show_video_title) {
                        // A null title shows as empty text; longer titles stop at two lines with
                        // an ellipsis.
                        Text(text = witness.title ?: "", color = Color(0xFF333333), fontSize = 12.scaledSp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}
