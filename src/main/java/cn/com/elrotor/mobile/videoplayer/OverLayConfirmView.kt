/*
 * Shows a centered popup built from its own layout with confirm and cancel buttons. Each button
 * calls its matching callback method and then dismisses the popup.
 */
package cn.com.elrotor.mobile.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.video.R

import com.lxj.xpopup.core.CenterPopupView

/**
 * The constructor needs a callback, so the view cannot be inflated from XML, and the lint check
 * for standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class OverLayConfirmView constructor(context: Context,var callBack: OverLayPermissionDialog.OverLayPermissionCallback)
    : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.overlay_confirm_view_layout
    }

    override fun onCreate() {
        popupContentView.findViewById<View>(R.id.btn_confirm)
                .setOnClickListener {
                    callBack.confirm()
                    dismiss()
                }
        popupContentView.findViewById<View>(R.id.btn_cancel)
                .setOnClickListener {
                    callBack.cancel()
                    dismiss()
                }
    }

}
