/*
 * Builds an XPopup that wraps the confirm view with a shadow behind it. Touching outside does not
 * close it. The popup is destroyed on dismiss, so each show builds a new view with the callback it
 * was given.
 */
package cn.com.elrotor.mobile.videoplayer

import android.content.Context

import com.lxj.xpopup.XPopup

object OverLayPermissionDialog {
    fun show(context: Context, callback: OverLayPermissionCallback) {
        val builder = XPopup.Builder(context)
        val popupInfo = builder.popupInfo
        popupInfo.isDestroyOnDismiss = true
        popupInfo.hasShadowBg = true
        popupInfo.isDismissOnTouchOutside = false
        builder
            .asCustom(
                OverLayConfirmView(
                    context,
                    callback
                )
            )
            .show()
    }

    interface OverLayPermissionCallback {
        fun confirm()
        fun cancel()
    }
}
