package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.loginchecker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask

/**
 * The expired-login check after start. It is joined to LoginChecker together with the account
 * module (log in, user info); until then it shows nothing.
 */
class LoginCheckerPopupComposable : DialogPopupTask() {

    @Composable
    override fun Show(lifecycleEvent: State<Lifecycle.Event>, isForeground: MutableState<Boolean>) {
    }
}
