package cn.com.elrotor.composebase.splashactivity

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask

/**
 * What the app module gives the start and the main page: tab icons and labels, the popups shown
 * after preload, push messages and the guide.
 */
interface ISplashService {

    fun getIcon(
        isSelected: MutableState<Boolean>,
        id: String,
        selectedResourceId: Any?,
        unselectedResourceId: Any,
        selectedLottie: String?
    ): @Composable () -> Unit

    fun getLabel(isSelected: MutableState<Boolean>, title: String): @Composable () -> Unit

    fun handlePushMessage(context: Context?, json: String?, title: String?)

    fun openGuide(context: Context?)

    fun getPopupTasks(): List<DialogPopupTask>
}
