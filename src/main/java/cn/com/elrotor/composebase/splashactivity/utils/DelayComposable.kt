/*
 * Composes nothing at first and adds content only after one frame callback has run.
 */
package cn.com.elrotor.composebase.splashactivity.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos

// 等下一帧再组合 content，让切换状态的这一帧先画出来
@Composable
fun DelayComposable(content: @Composable () -> Unit) {
    var ready by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // Suspends until the next frame. Setting ready afterwards triggers the recomposition that
        // adds content.
        withFrameNanos { }
        ready = true
    }
    if (ready) content()
}
