/*
 * Renders one list video card: a rounded 16:9 area for the player, then the shared title row and
 * the video action row. A remembered flag starts false, so at first only the prepare overlay is
 * drawn. The same state object is handed to VideoPrepareComposable. When the flag becomes true,
 * the next recomposition creates the native player view and starts it.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.dimen.dimenDp
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCommonBottomComposable
import com.evnedor.wxhn.newslist.home.views.newsnormal.openRouter
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

/**
 * 本视频（app id 122）的列表视频：视频在上，标题和底部操作行（VideoBottomComposable）在下；点了才播
 */
@Composable
fun BenVideoComposable(item: VideoViewModel) {
    val context = LocalContext.current
    // Kept in remember, so the started flag survives recomposition but resets when the card leaves
    // composition.
    val isVideoStart = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = dimenDp(13), vertical = dimenDp(10))) {
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(dimenDp(3)))) {
            if (isVideoStart.value) {
                // The factory runs only when the view is created, so play() is called once per
                // creation, not on every recomposition.
                VocAndroidView(factory = { VideoAndroidView(it, item).apply { play() } }, modifier = Modifier.fillMaxSize())
            }
            // Declared after the player, so it is drawn on top inside the Box. It receives the
            // state object itself rather than its value.
            VideoPrepareComposable(viewModel = item, isVideoStart)
        }
        // Tapping the title row opens the item's router. `this` passes the Column scope along.
        NewsCommonBottomComposable(item, Color(0xFF333333), Modifier.padding(top = dimenDp(7)).clickable { item.openRouter(context) }, this)
        VideoBottomComposable(item)
    }
}
