/*
 * Registers the renderer for ServiceComposableModel. It draws a module that is not clickable: the
 * module title, then, for each service group, an optional group name and a sideways-scrolling row
 * of entries. Each entry shows its router's picture and title and opens that router through
 * IntentUtil on tap, without going through openRouter.
 */
package com.evnedor.wxhn.newslist.home.views.service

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
class ServiceComposable : NewsCardService<ServiceComposableModel>(ServiceComposableModel::class.java, { ServiceModuleItem(it) })

// 常用服务：每个群组一行入口（群组名可隐藏），点入口按它的路由打开
@Composable
fun ServiceModuleItem(item: ServiceComposableModel) {
    val context = LocalContext.current
    ModuleCard(item.moduleTitle) {
        item.serviceItems.forEach { group ->
            if (group.hideGroupName != true && !group.groupName.isNullOrEmpty()) {
                Text(text = group.groupName!!, color = Color(0xFF666666), fontSize = 13.scaledSp, modifier = Modifier.padding(top = 8.scaledDp))
            }
            // Each group gets its own LazyRow with entries spaced 12dp apart, so a long group
            // scrolls sideways by itself. An empty routers list leaves an empty row that keeps its
            // 6dp top padding.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.scaledDp), modifier = Modifier.padding(top = 6.scaledDp)) {
                items(group.routers) { router ->
                    Column(modifier = Modifier.clickable { IntentUtil.openRouter(context, router) }) {
                        NewsPicture(router.pic, Modifier.size(40.scaledDp))
                        // A null router title shows as empty text under the 40dp picture.
                        Text(text = router.title ?: "", color = Color(0xFF333333), fontSize = 12.scaledSp)
                    }
                }
            }
        }
    }
}
