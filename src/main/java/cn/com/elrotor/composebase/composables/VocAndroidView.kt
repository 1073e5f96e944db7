package cn.com.elrotor.composebase.composables

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * An Android view in compose; content gets the view each time it is laid out anew.
 */
@Composable
fun VocAndroidView(factory: (Context) -> View, modifier: Modifier = Modifier, content: (View) -> Unit = {}) {
    AndroidView(factory = factory, modifier = modifier, update = content)
}
