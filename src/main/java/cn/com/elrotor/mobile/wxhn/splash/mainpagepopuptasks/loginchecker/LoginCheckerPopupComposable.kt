package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.loginchecker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.loginutil.util.LoginChecker
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask

/**
 * The expired-login check after start. LoginChecker then checks again each time the app returns
 * to the foreground, and shows its dialog when the login has expired.
 */
class LoginCheckerPopupComposable : DialogPopupTask() {

    @Composable
    override fun Show(lifecycleEvent: State<Lifecycle.Event>, isForeground: MutableState<Boolean>) {
        val context = LocalContext.current
        LaunchedEffect(Unit) { LoginChecker.loginCheck(context) }
    }
}
