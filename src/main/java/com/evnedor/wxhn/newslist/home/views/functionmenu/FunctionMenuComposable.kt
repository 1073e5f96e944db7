/*
 * Registers a composable service for FunctionMenuViewModel and draws its menus as one horizontal
 * row of icon-and-name entries inside a ModuleCard. Tapping an entry passes its router value to
 * IntentUtil.openRouter, together with the context captured during composition.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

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

@AutoService(INewsListComposableService::class)
class FunctionMenuComposable : NewsCardService<FunctionMenuViewModel>(FunctionMenuViewModel::class.java, { FunctionMenuItem(it) })

// 功能入口：一排图标加名称，点一个按它的路由打开
@Composable
fun FunctionMenuItem(item: FunctionMenuViewModel) {
    // Read during composition so the click lambdas, which are not composable, can still start
    // navigation later.
    val context = LocalContext.current
    ModuleCard(null) {
        // Entries sit 16 scaled dp apart, wider than the 8 used by the picture rows in the other
        // modules.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.scaledDp)) {
            // An empty menus list yields the card with an empty row.
            items(item.menus) { menu ->
                Column(modifier = Modifier.clickable { IntentUtil.openRouter(context, menu.router) }) {
                    // size sets a fixed 40-by-40 scaled-dp box for every icon.
                    NewsPicture(menu.pic, Modifier.size(40.scaledDp))
                    // A null Title shows as empty text, with no line limit or ellipsis.
                    Text(text = menu.Title ?: "", color = Color(0xFF333333), fontSize = 12.scaledSp)
                }
            }
        }
    }
}
