/*
 * Detaches a view from its ViewGroup parent; a null view or a non-ViewGroup parent is ignored.
 */
package cn.com.elrotor.mobile.videoplayer.util

import android.view.View
import android.view.ViewGroup

object VideoUtils {
    /**
     * 把 view 从它的父布局里拿出来，好加到别的容器
     */
    @JvmStatic
    fun removeViewFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
