/*
 * Registers three composable services, for the base, vertical and small picked-news models, and
 * all of them render through JingXuanItem. Only the vertical subclass gets a full-width column of
 * children. The others get a scrolling row of fixed-width children, and a tap on any child opens
 * the model it wraps, if any.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.jingxuanvertical.JingXuanVerticalViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuansmall.JingXuanSmallViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCard
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsPicture
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.evnedor.wxhn.newslist.home.views.newsnormal.openRouter
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class JingXuanComposable : NewsCardService<JingXuanViewModel>(JingXuanViewModel::class.java, { JingXuanItem(it) })

/**
 * JingXuanVerticalViewModel extends JingXuanViewModel, so it can be passed to the same
 * JingXuanItem, where the is-check selects its layout.
 */
@AutoService(INewsListComposableService::class)
class JingXuanVerticalComposable : NewsCardService<JingXuanVerticalViewModel>(JingXuanVerticalViewModel::class.java, { JingXuanItem(it) })

/**
 * JingXuanSmallViewModel is not checked for, so it takes the horizontal-row branch like the base
 * model.
 */
@AutoService(INewsListComposableService::class)
class JingXuanSmallComposable : NewsCardService<JingXuanSmallViewModel>(JingXuanSmallViewModel::class.java, { JingXuanItem(it) })

/**
 * 精选：标题下横滑（竖版为纵向）的子新闻，点子新闻打开它
 */
@Composable
fun JingXuanItem(item: JingXuanViewModel) {
    NewsCard(item) {
        // composeTitle is the fallback only when title is null.
        NewsTitle(item, item.title ?: item.composeTitle)
        if (item is JingXuanVerticalViewModel) {
            // A Column composes every child at once, and each child fills the card's width.
            Column(verticalArrangement = Arrangement.spacedBy(6.scaledDp), modifier = Modifier.padding(top = 8.scaledDp)) {
                item.items.forEach { JingXuanChild(it, Modifier.fillMaxWidth()) }
            }
        } else {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.scaledDp), modifier = Modifier.padding(top = 8.scaledDp)) {
                // Row children are fixed at 150 scaled dp, so the row scrolls once they overflow
                // the card's width.
                items(item.items) { JingXuanChild(it, Modifier.width(150.scaledDp)) }
            }
        }
    }
}

@Composable
private fun JingXuanChild(child: JingXuanViewModel.JingXuanItemViewModel, modifier: Modifier) {
    val context = LocalContext.current
    // When viewModel is null, the child itself, also a BaseViewModel, is opened through
    // openRouter.
    Column(modifier = modifier.clickable { (child.viewModel ?: child).openRouter(context) }) {
        NewsPicture(child.pic, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        // titleText, not the CharSequence title, is displayed. It is empty when null and capped at
        // two lines.
        Text(text = child.titleText ?: "", color = Color(0xFF333333), fontSize = 13.scaledSp, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}
