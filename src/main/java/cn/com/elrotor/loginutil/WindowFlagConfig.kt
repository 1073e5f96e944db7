/*
 * Marks an activity's window secure, so its content is kept out of screenshots and non-secure
 * displays.
 */
package cn.com.elrotor.loginutil

import android.app.Activity
import android.view.WindowManager

/**
 * 账号页面的窗口设置：禁止截屏
 */
object WindowFlagConfig {

    @JvmStatic
    fun apply(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
