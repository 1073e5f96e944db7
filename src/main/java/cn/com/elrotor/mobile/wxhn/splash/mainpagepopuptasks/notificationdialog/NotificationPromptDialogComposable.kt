/*
 * A main-page popup task that asks the user to turn notifications on while they are off for this
 * app. The decision is made once per composition from NotificationManagerCompat and the stored
 * last-show time. Every way of closing goes through close, which stores the current time, and the
 * confirm button also opens the system notification settings for this package.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.notificationdialog

import android.content.Intent
import android.provider.Settings
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools

/**
 * Asks to turn notifications on while they are off, at most once a week.
 */
class NotificationPromptDialogComposable : DialogPopupTask() {

    /**
     * Seven days in milliseconds: 7 * 24 * 3600 * 1000 = 604800000. The L suffix makes the product
     * a Long.
     */
    private val interval = 7 * 24 * 3600 * 1000L

    @Composable
    override fun Show(lifecycleEvent: State<Lifecycle.Event>, isForeground: MutableState<Boolean>) {
        val context = LocalContext.current
        val visible = remember {
            val last = SharedPreferencesTools.getNotificationDialogShowTime()
            mutableStateOf(
                !NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                    (last < 0 || System.currentTimeMillis() - last > interval)
            )
        }
        if (!visible.value || !isForeground.value) return
        val close = {
            SharedPreferencesTools.setNotificationDialogShowTime()
            visible.value = false
        }
        AlertDialog(
            onDismissRequest = close,
            title = { Text("开启通知") },
            text = { Text("打开通知，第一时间获取重要新闻") },
            confirmButton = {
                TextButton(onClick = {
                    close()
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                }) { Text("去开启") }
            },
            dismissButton = { TextButton(onClick = close) { Text("暂不") } }
        )
    }
}
