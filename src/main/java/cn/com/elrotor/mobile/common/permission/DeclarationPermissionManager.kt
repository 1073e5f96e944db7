/*
 * This is one process-wide object. initScene stores a scene, and requestPermission puts that scene
 * into the registry key of each request it launches. onGranted runs only when every listed
 * permission is held, either at once or after the user allows all of them.
 */
package cn.com.elrotor.mobile.common.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * 按场景申请权限：已全部授予时直接回调，否则向用户申请，全部同意后回调
 */
object DeclarationPermissionManager {

    // 当前页面的场景
    private var pageScene = ""

    /**
     * Subclasses override only onGranted, so a denial calls nothing.
     */
    abstract class PermissionClickCallBack {
        open fun onGranted() {}
    }

    @JvmStatic
    fun initScene(context: Context, scene: String) {
        pageScene = scene
    }

    @JvmStatic
    fun getPermissionList(vararg permissions: String): List<String> = permissions.toList()

    @JvmStatic
    fun requestPermission(context: Context, scene: String, permissions: List<String>, callBack: PermissionClickCallBack) {
        // An empty list also passes, because all is true on empty, and the callback then runs at
        // once without a dialog.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            callBack.onGranted()
            return
        }
        // Only a ComponentActivity has a result registry. Any other context returns silently, and
        // the callback never runs.
        val activity = context as? ComponentActivity ?: return
        // The launcher is declared first so that its own callback can unregister it after one
        // result.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // The nanoTime suffix makes each key unique, so repeated requests register separate
        // launchers instead of replacing one.
        launcher = activity.activityResultRegistry.register("$pageScene/$scene/${System.nanoTime()}",
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // An empty result, such as one from a cancelled dialog, counts as not granted.
            if (result.isNotEmpty() && result.values.all { it }) callBack.onGranted()
        }
        launcher.launch(permissions.toTypedArray())
    }
}
