/*
 * Draws a video item's comment count with an icon and opens the comment UI for that item's news id
 * when tapped. The comment UI goes through an ICommentService that is loaded again on each click.
 * The shared video player is paused when that UI is shown.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

/**
 * FileName: VideoCommentComposable
 * Description: 评论组件
 */
@Composable
fun VideoCommentComposable(viewModel: VideoViewModel) {
    val context = LocalContext.current
    Row(modifier = Modifier
        .padding(end = 13.x)
        .clickable {
            // 跳转到评论页
            VocServiceLoader
                .load(ICommentService::class.java)
                ?.run {
                    showComment(context, viewModel.news_id, object : CommentShowCallBack {
                        // Pauses the shared player as the comment UI appears; dismiss is empty, so
                        // nothing here resumes playback.
                        override fun show() {
                            VideoPlayer.obtainInstance.pause()
                        }

                        override fun dismiss() {
                        }
                    })
                }
        }, verticalAlignment = Alignment.CenterVertically) {

        AsyncImage(
            R.mipmap.ic_xs_comment,
            contentDescription = null, modifier = Modifier
                .padding(end = 2.x)
                .size(14.x)
        )
        // commentCount is shown exactly as the view model holds it, with no formatting.
        Text(text = viewModel.commentCount, color = Color(0xFF7F7F7F), fontSize = 9.sp)
    }
}
