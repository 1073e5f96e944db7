/*
 * Registers and draws the recommendation module: a titled card with a horizontally scrolling row.
 * Each account gets a 90-wide column showing its icon, name and summary. Tapping a column loads
 * the IXinHuNanHaoService implementation through VocServiceLoader at that moment. It then opens
 * that account's page with its id, name and link.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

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
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService

/**
 * Exposed as an INewsListComposableService through AutoService, pairing
 * XinHuNanHaoRecommendViewModel with XinHuNanHaoRecommendItem.
 */
@AutoService(INewsListComposableService::class)
class XinHuNanHaoRecommendComposable : NewsCardService<XinHuNanHaoRecommendViewModel>(XinHuNanHaoRecommendViewModel::class.java, { XinHuNanHaoRecommendItem(it) })

// 新湖南号推荐：横滑的号（头像、名称、简介），点一个打开它的主页
@Composable
fun XinHuNanHaoRecommendItem(item: XinHuNanHaoRecommendViewModel) {
    // The module label becomes the card title.
    ModuleCard(item.label) {
        // Items are spaced 12 apart and start 8 below the title.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.scaledDp), modifier = Modifier.padding(top = 8.scaledDp)) {
            // Iterates recommendItems with no key, so items are identified by position. The list
            // is a plain MutableList, so changes to it alone do not trigger recomposition.
            items(item.recommendItems) { account ->
                Column(modifier = Modifier.width(90.scaledDp).clickable {
                    // Uses the module fields id, name and link, not url. The service is loaded
                    // again on each tap.
                    VocServiceLoader.load(IXinHuNanHaoService::class.java).openMediaPage(account.id, account.name, account.link)
                }) {
                    // Shows the module icon field, not avatar.
                    NewsPicture(account.icon, Modifier.size(48.scaledDp))
                    // A null name or summary shows empty text. The name is clipped to one line;
                    // the summary gets two lines ending in an ellipsis.
                    Text(text = account.name ?: "", color = Color(0xFF333333), fontSize = 13.scaledSp, maxLines = 1)
                    Text(text = account.summary ?: "", color = Color(0xFF999999), fontSize = 11.scaledSp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}
