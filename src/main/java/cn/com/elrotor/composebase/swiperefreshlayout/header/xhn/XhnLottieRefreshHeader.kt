/*
 * Loads a Lottie composition from the asset path in lottieConfig, with images from the images
 * assets folder. Its progress is driven by the refresh state.
 */
package cn.com.elrotor.composebase.swiperefreshlayout.header.xhn

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

// Lottie 动画的下拉刷新头部：刷新中循环播放，下拉时按拉出的比例显示进度
@Composable
fun XhnLottieRefreshHeader(state: SwipeRefreshState, lottieConfig: String) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(lottieConfig), imageAssetsFolder = "images")
    // Plays only while refreshing and repeats without end. Outside refreshing, the lambda below
    // supplies progress instead.
    val playing by animateLottieCompositionAsState(composition, isPlaying = state.isRefreshing, iterations = Int.MAX_VALUE)
    // The progress lambda is read at draw time. While pulling, 80 px of a 160 px trigger gives
    // 0.5, clamped to the range 0 to 1.
    LottieAnimation(
        composition,
        { if (state.isRefreshing) playing else (state.indicatorOffset / state.refreshTrigger).coerceIn(0f, 1f) },
        modifier = Modifier.size(40.scaledDp)
    )
}
