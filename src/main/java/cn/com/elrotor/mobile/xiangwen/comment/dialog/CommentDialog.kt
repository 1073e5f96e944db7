/*
 * Opens a bottom comment-entry popup. Each constructor wraps a CommentPopView in an XPopup with
 * the soft keyboard opening automatically, destroy-on-dismiss and a shadow background, then shows
 * it right away. The companion functions build a dialog from just a context and an
 * ICommentCallback, plus a hint in the second form, and call show on it.
 */
package cn.com.elrotor.mobile.xiangwen.comment.dialog

import android.content.Context

import cn.com.elrotor.mobile.common.utils.ICommentCallback

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class CommentDialog {
    private var popView: CommentPopView
    private var popup: BasePopupView

    constructor(context: Context, listener: ICommentCallback) {
        popView = CommentPopView(context, listener)
        val builder = XPopup.Builder(context)
        // popup options are set directly on the builder's PopupInfo
        builder.popupInfo.autoOpenSoftInput = true
        // With destroy-on-dismiss set, a dismissed popup is not kept for reuse, and each companion
        // call builds a fresh CommentDialog.
        builder.popupInfo.isDestroyOnDismiss = true
        builder.popupInfo.hasShadowBg = true
        popup = builder
            .asCustom(popView)
            .show()
    }

    /**
     * This matches the first constructor except that the hint reaches CommentPopView, which shows
     * it in the input and puts it in front of the submitted text.
     */
    constructor(context: Context, listener: ICommentCallback, hintContent: String) {
        popView = CommentPopView(context, listener, hintContent)
        val builder = XPopup.Builder(context)
        builder.popupInfo.autoOpenSoftInput = true
        builder.popupInfo.isDestroyOnDismiss = true
        builder.popupInfo.hasShadowBg = true
        popup = builder
            .asCustom(popView)
            .show()
    }

    fun show() {
        popup.show()
    }

    companion object {
        fun show(context: Context, listener: ICommentCallback) {
            CommentDialog(context, listener).show()
        }

        fun showWithHint(context: Context, listener: ICommentCallback, hintContent: String) {
            CommentDialog(context, listener, hintContent).show()
        }
    }

}
