/*
 * Re-checks a saved login each time the app comes back to the foreground, by asking a loaded login
 * service for the user's info. The object registers itself as a foreground listener the first time
 * it is accessed, so checks only start after something touches LoginChecker. Only a failure whose
 * code equals the expired-login constant acts: it clears stored user info, posts a logged-out
 * event and an update-info event on the bus, then shows a confirm popup. Success and background
 * transitions do nothing.
 */
package cn.com.elrotor.loginutil.util

import android.content.Context

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent

import com.lxj.xpopup.XPopup

object LoginChecker : ForegroundManager.Listener {
    val loginService = VocServiceLoader.load(ILoginService::class.java)

    init {
        ForegroundManager.getInstance().addListener(this)
    }

    override fun onBackground() {

    }

    override fun onForeground() {
        // Skips the check when there is no current activity, since the request and the popup both
        // use it as their context.
        val activity = ForegroundManager.getInstance().getCurrentActivity() ?: return
        loginCheck(activity)
    }

    /**
     * 检测登陆是否过期
     */
    fun loginCheck(context: Context) {
        // No network call is made unless a login is saved locally.
        if (SharedPreferencesTools.isLoggedIn()) {
            loginService.getUserInfo(context, object : MvvmNetworkObserver<UserInfoPackage>() {

                override fun onSuccess(t: UserInfoPackage?, isFromCache: Boolean) {
                }

                override fun onFailure(e: ResponseThrowable) {
                    // Other errors, such as network failures, leave the saved login untouched.
                    if (e.code == CommentModel.LOGIN_EXPIRED){
                        SharedPreferencesTools.clearUserInfo(context)
                        RxBus.getInstance().post(LoginEvent(false))
                        RxBus.getInstance().post(UpdateInfoEvent(true))
                        // Back press and outside touches can't dismiss the popup, so the user must
                        // press the button to acknowledge the logout.
                        XPopup.Builder(context)
                            .isDestroyOnDismiss(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asConfirm("提醒", e.message, null, "确定", null, null, true)
                            .show()
                    }
                }

            })
        }
    }
}
