/*
 * Builds the bottom play button for a broadcast list. OneClickBroadcastComposable compares the
 * given list with what the shared audio player holds: if the list is loaded, a tap pauses or
 * resumes it, and otherwise a tap starts it at the first item. PlayLottieComposable replaces the
 * play icon while this list plays. filterAiBroadcasts prepares such a list by keeping only
 * AiBroadcastViewModel entries with a non-empty audioUrl, so [A with audioUrl "", B with "u", a
 * news item] becomes [B]. The player from SPIInstance may be null; the button then still draws,
 * but taps do nothing.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.toColor
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * 底部“一键播报”：从第一条开始播放整个列表；正在播放这个列表时点击暂停，暂停时继续
 */
@Composable
fun OneClickBroadcastComposable(modifier: Modifier, dataList: List<AiBroadcastViewModel>, type: String) {
    // An empty list draws nothing, not even the button.
    if (dataList.isEmpty()) return
    val context = LocalContext.current
    val player = SPIInstance.audioPlayerService
    // The list counts as loaded only if it contains the player's current item and the player's
    // state is not 0; with no player, contains(null) is false for this list of non-null items.
    val isThisList = dataList.contains(player?.getCurrentData()) && player?.getPlayerState() != 0
    // A null player or a null state counts as not playing.
    val isPlaying = isThisList && player?.isPlayingState?.value == true
    // Modifier order matters: the bottom padding lies outside the clipped, clickable pill, while
    // the horizontal padding and height are inside it, so taps on that inner padding still
    // register.
    Row(
        modifier = modifier
            .padding(bottom = x(20))
            .clip(RoundedCornerShape(x(20)))
            .background("#E32416".toColor())
            .clickable {
                // Tapping the loaded list toggles play and pause; tapping while another list or
                // nothing is loaded starts this list at index 0.
                if (isThisList) player?.playOrPause() else player?.playList(context, dataList, 0)
            }
            .padding(horizontal = x(16))
            .height(x(36)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isPlaying) {
            PlayLottieComposable(Modifier.size(x(16)))
        } else {
            VocAsyncImage(model = R.drawable.ic_ai_broadcast_play, modifier = Modifier.size(x(16)))
        }
        Text(
            text = if (isPlaying) "暂停播报" else "一键播报$type",
            modifier = Modifier.padding(start = x(6)),
            color = Color.White,
            fontSize = sp(14)
        )
    }
}

// 正在播放的动画
@Composable
fun PlayLottieComposable(modifier: Modifier) {
    // The delegated composition is null until the asset has been parsed, and LottieAnimation
    // receives it as is.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("ai_broadcast_playing.json"))
    LottieAnimation(composition, modifier = modifier, iterations = LottieConstants.IterateForever)
}

/**
 * 列表中能播放（有音频地址）的播报
 */
fun filterAiBroadcasts(items: List<BaseComposableModel>?): List<AiBroadcastViewModel> =
    items.orEmpty().filterIsInstance<AiBroadcastViewModel>().filter { it.audioUrl.isNotEmpty() }
