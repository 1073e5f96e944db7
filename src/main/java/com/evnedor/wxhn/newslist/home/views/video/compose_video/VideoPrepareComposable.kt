/*
 * Shows a preparation overlay above a video player: the cover image, an indicator chosen by the
 * view model's numeric play state, and a duration badge. The play state is read from the view
 * model's observable state, so a change redraws the overlay. A keyed effect at the end maps that
 * same state to a local visibility flag that hides or restores the whole overlay. Tapping the
 * overlay only sets the caller's isVideoStart flag, except in state 8, where the overlay itself
 * enables mobile-network playback and restarts the player.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import xyz.doikki.videoplayer.player.VideoViewManager

@Composable
fun VideoPrepareComposable(
    viewModel: VideoViewModel,
    isVideoStart: MutableState<Boolean>
) {
    // Remembered so it survives recomposition; it starts true so the overlay is visible before the
    // effect below has run once.
    val isShow = remember { mutableStateOf(true) }
    // Reading the state's value during composition makes a change in play state trigger
    // recomposition of this function.
    val playState = viewModel.videoPackage.videoPlayState.value

    // 准备覆盖层的 UI
    if (isShow.value) {
        // The tap sets the caller's isVideoStart to true; nothing in this function ever sets it
        // back to false.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF9FAF9))
            .clickable { isVideoStart.value = true }
        ) {

            // Drawn first so the indicators and badge declared after it are painted on top.
            VocAsyncImage(
                model = viewModel.videoPackage.cover,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillHeight,
                isCrossfade = true,
                picProportion = PICTURE_SIZE.BIG,
                isShowPlaceholder = true
            )

            // 初始播放状态
            if (playState == 0) {
                // 播放按钮
                Box(modifier = Modifier
                    .size(dp(34))
                    .align(Alignment.Center)) {
                    // Two images share one 34dp box: this backdrop shape, then the play glyph
                    // drawn over it.
                    AsyncImage(
                        model = R.drawable.video_player_shape_play_bg,
                        contentDescription = null,
                        modifier = Modifier.size(dp(34))
                    )
                    // The 10dp padding on every side leaves a 14dp area for the glyph inside the
                    // 34dp box (34 - 2 × 10).
                    AsyncImage(
                        model = R.drawable.dkplayer_selector_play_button,
                        contentDescription = null,
                        modifier = Modifier
                            .size(dp(34))
                            .padding(dp(10))
                    )
                }
            }

            // 加载条
            if (playState == 1) {
                // Centred spinner shown only while the play state is 1.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White
                )
            }

            // 流量播放状态
            if (playState == 8) {
                // Drawn over the cover and filling the whole box. Its own click handler takes the
                // tap, so a tap here allows mobile-network playback and starts the aborted player again.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                        .clickable(onClick = {
                            VideoViewManager
                                .instance()
                                .setPlayOnMobileNetwork(true)
                            VideoPlayer.obtainInstance.start()
                        }),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Notice text; the 13dp bottom padding separates it from the button text
                    // below.
                    Text(
                        text = "您正在使用移动网络，继续播放将消耗流量",
                        modifier = Modifier.padding(bottom = dp(13)),
                        color = Color.White,
                        fontSize = sp(11)
                    )
                    // Clipping before the background gives the red fill rounded corners, and the
                    // inner padding widens the pill around the text.
                    Text(
                        text = "继续播放",
                        modifier = Modifier
                            .clip(RoundedCornerShape(dp(10)))
                            .background(Color(0xFFF84B45))
                            .padding(horizontal = dp(14), vertical = dp(3)),
                        color = Color.White,
                        fontSize = sp(11)
                    )
                }
            }

            // 时长
            if (viewModel.videoPackage.video.duration > 0) {
                // Only shown for a positive duration; the value is widened to Long for
                // formatDuration. The outer padding sets the badge 8dp in from the bottom-right
                // corner, and the inner padding sizes the translucent background.
                Text(
                    text = DateUtil.formatDuration(viewModel.videoPackage.video.duration.toLong()),
                    modifier = Modifier
                        .padding(dp(8))
                        .clip(RoundedCornerShape(dp(2)))
                        .background(Color(0x66000000))
                        .padding(horizontal = dp(6), vertical = dp(2))
                        .align(Alignment.BottomEnd),
                    color = Color.White,
                    fontSize = sp(9)
                )
            }
        }

    }

    // 根据播放状态决定是否显示覆盖层
    LaunchedEffect(viewModel.videoPackage.videoPlayState.value) {
        // Declared outside the if so the effect keeps running while the overlay is hidden and can
        // bring it back. It restarts whenever the state value changes. A value in neither list,
        // such as 2, leaves isShow unchanged.
        when (viewModel.videoPackage.videoPlayState.value) {
            -1, 3, 4, 5, 6, 7
            -> {
                // For example, a move from 1 to 3 removes the whole overlay, cover included.
                isShow.value = false
            }

            0, 1, 8
            -> {
                // These are the three states the overlay draws an indicator for.
                isShow.value = true
            }
        }
    }


}
