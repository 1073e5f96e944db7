package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

/**
 * A popup the main page shows once preload is over; it decides by itself whether to show.
 */
abstract class DialogPopupTask {

    @Composable
    abstract fun Show(lifecycleEvent: State<Lifecycle.Event>, isForeground: MutableState<Boolean>)
}
