/*
 * Registers the renderer for TitleLabelViewModel. It draws the title as centred blue 13sp text on
 * a full-width light grey band with 6dp padding on every side.
 */
package com.evnedor.wxhn.newslist.home.views.titlelableview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class TitleLabelComposable : NewsCardService<TitleLabelViewModel>(TitleLabelViewModel::class.java, { TitleLabelItem(it) })

// 推荐刷新的分隔条（"上次看到这里"等）
@Composable
fun TitleLabelItem(item: TitleLabelViewModel) {
    // The label is not wrapped in NewsCard, so it has no click handler. A null title shows as an
    // empty band.
    Text(
        text = item.title ?: "",
        modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(6.scaledDp),
        color = Color(0xFF4A90E2),
        fontSize = 13.scaledSp,
        textAlign = TextAlign.Center
    )
}
