package cn.com.elrotor.composebase.composables

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat

/**
 * Draws the content under the status bar when immerse is true, below it otherwise; darkIcons,
 * when given, sets dark (true) or light (false) status bar icons.
 */
@Composable
fun ImmerseComposable(immerse: Boolean, darkIcons: Boolean? = null, content: @Composable () -> Unit) {
    val activity = LocalContext.current as? Activity
    LaunchedEffect(activity, immerse, darkIcons) {
        activity?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, !immerse)
            if (darkIcons != null) WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightStatusBars = darkIcons
        }
    }
    content()
}
