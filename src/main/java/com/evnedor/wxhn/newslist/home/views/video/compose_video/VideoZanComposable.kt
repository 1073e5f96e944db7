/*
 * Like button for a video card, made of an icon and a count. The initial liked flag comes from the
 * local liked record and the count from the item's support string. Both are captured once in
 * remember. A tap records the like through VideoZanUtil, marks the button liked so further taps
 * are disabled, and adds one to the count. The count is written back to the item, so a recreated
 * card starts from the new number.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil

/**
 * 点赞组件：已赞不能再点，点赞后数字加一
 */
@Composable
fun VideoZanComposable(viewModel: VideoViewModel) {
    val liked = remember { mutableStateOf(SharedPreferencesTools.isNewsLiked(viewModel.news_id)) }
    // A null or non-integer support value shows 0. For example, "12" gives 12 and "" gives 0.
    val count = remember { mutableStateOf(viewModel.support?.toIntOrNull() ?: 0) }
    Row(modifier = Modifier
        .padding(end = 13.x)
        .clickable(enabled = !liked.value) {
            VideoZanUtil.like(viewModel.news_id)
            liked.value = true
            // Local increment only, with no re-read from the server; for example, 12 becomes 13 at
            // once.
            count.value++
            viewModel.support = count.value.toString()
        }, verticalAlignment = Alignment.CenterVertically) {
        // 服务端给了图标就用它
        val icon = if (liked.value) viewModel.icon_liked else viewModel.icon_like
        AsyncImage(
            if (icon.isNullOrEmpty()) (if (liked.value) R.mipmap.btn_liked else R.mipmap.btn_like) else icon,
            contentDescription = if (liked.value) "已赞" else "点赞", modifier = Modifier
                .padding(end = 2.x)
                .size(14.x)
        )
        Text(text = count.value.toString(), color = Color(0xFF7F7F7F), fontSize = 9.sp)
    }
}
