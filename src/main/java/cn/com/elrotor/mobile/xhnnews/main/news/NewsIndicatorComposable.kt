package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle

/**
 * The news tab: its channel bar and the pages of the subscribed channels. The news lists fill
 * it (area B); until then the tab is an empty page.
 */
@ExperimentalFoundationApi
@Composable
fun NewsIndicatorComposable(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event>) {
    Box(modifier = Modifier.fillMaxSize())
}
