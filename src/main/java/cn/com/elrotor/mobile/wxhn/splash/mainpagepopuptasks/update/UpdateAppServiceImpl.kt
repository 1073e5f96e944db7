/*
 * Registered through AutoService as the UpdateAppService, it supplies a popup task that offers the
 * update named in the app config. The dialog shows when the config's versionCode is above the
 * installed one and a url is present. Every close path only clears the remembered visible flag and
 * writes nothing to storage. The confirm button opens the url with ACTION_VIEW.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.update

import android.content.Intent
import android.net.Uri
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.services.UpdateAppService
import com.google.auto.service.AutoService

/**
 * Offers the newer version the app config names; "later" waits for the next start.
 */
@AutoService(UpdateAppService::class)
class UpdateAppServiceImpl : UpdateAppService {

    override fun getPopupTask(): DialogPopupTask = object : DialogPopupTask() {
        @Composable
        override fun Show(lifecycleEvent: State<Lifecycle.Event>, isForeground: MutableState<Boolean>) {
            val context = LocalContext.current
            val update = AppConfigInstance.appConfigData?.update ?: return
            val visible = remember {
                // PackageInfoCompat returns the installed version code as a long on every API
                // level. For example, 120 in the config against 118 installed shows the dialog,
                // while 118 against 118 does not.
                val current = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
                mutableStateOf(update.versionCode > current && !update.url.isNullOrEmpty())
            }
            // Like the other popup tasks, it waits for isForeground, so an update found while the
            // app is in the background is offered when it returns.
            if (!visible.value || !isForeground.value) return
            AlertDialog(
                onDismissRequest = { visible.value = false },
                title = { Text("发现新版本 ${update.versionName ?: ""}") },
                text = { Text(update.content ?: "") },
                confirmButton = {
                    TextButton(onClick = {
                        visible.value = false
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.url)))
                    }) { Text("立即更新") }
                },
                dismissButton = { TextButton(onClick = { visible.value = false }) { Text("以后再说") } }
            )
        }
    }
}
