package cn.com.elrotor.composebase.composables

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat

/**
 * Draws the content under the status bar when immerse is true, below it otherwise.
 */
@Composable
fun ImmerseComposable(immerse: Boolean, content: @Composable () -> Unit) {
    val activity = LocalContext.current as? Activity
    LaunchedEffect(activity, immerse) {
        activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, !immerse) }
    }
    content()
}
