/*
 * Static helpers built on XPopup: one returns a loading popup without showing it, and two build
 * and show either a bottom menu or a confirm box. The menu and confirm popups are set to be
 * destroyed on dismiss, so each call builds a fresh one.
 */
package cn.com.elrotor.mobile.base.widget

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * 通用弹窗：加载中、底部菜单、确认框
 */
class CommonDialog {
    companion object {
        /**
         * 加载中弹窗，由调用方show/dismiss
         */
        @JvmStatic
        fun createLoadingView(context: Context, title: String?, cancelable: Boolean): LoadingPopupView {
            // cancelable controls both back-press and outside-touch dismissal.
            return XPopup.Builder(context)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .asLoading(title)
        }

        @JvmStatic
        fun showBottomMenuDialog(context: Context, items: Array<String?>, listener: OnSelectListener) {
            // The menu has an empty title, and null items are shown as empty strings.
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .asBottomList("", items.map { it ?: "" }.toTypedArray(), listener)
                .show()
        }

        /**
         * 确认框，title为空时不显示标题
         */
        @JvmStatic
        fun showConfirmDialog(context: Context, title: String?, content: String?, cancelText: String?,
                              confirmText: String?, listener: OnConfirmListener?) {
            // The last arguments pass no cancel listener and keep the cancel button shown.
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .asConfirm(title, content, cancelText, confirmText, listener, null, false)
                .show()
        }
    }
}
