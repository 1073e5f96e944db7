/*
 * Shows the share icon. On tap it hands the video's link, title, summary, cover and ids to the
 * app's share service.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

/**
 * 分享组件：打开分享面板
 */
@Composable
fun VideoShareComposable(modifier: Modifier, viewModel: VideoViewModel) {
    val context = LocalContext.current
    AsyncImage(
        R.mipmap.ic_xs_share,
        contentDescription = "分享",
        modifier = modifier.clickable {
            // The title goes through toString(), so a plain string is passed. The news and class
            // ids are passed as named arguments.
            SPIInstance.shareService.share(
                context, viewModel.url, viewModel.title.toString(), viewModel.absContent, viewModel.pic,
                newsId = viewModel.news_id, classId = viewModel.ClassID
            )
        }
    )
}
