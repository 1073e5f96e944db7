/*
 * Holds the player view in a window-level FrameLayout that sits above all screens.
 * setPortraitVideo has to be called before addToWindow, because the window size is fixed when the
 * view is added. The added flag makes repeated adds and removes harmless, and a failed addView,
 * for example without overlay permission, leaves the flag false and returns false.
 */
package cn.com.elrotor.mobile.videoplayer.view.floatview

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * 悬浮在所有界面上的小窗（需要悬浮窗权限），播放器的 view 放在里面
 */
class FloatView(context: Context) : FrameLayout(context.applicationContext) {
    private val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var isPortraitVideo = false
    private var added = false

    fun setPortraitVideo(isPortrait: Boolean) {
        isPortraitVideo = isPortrait
    }

    /**
     * 横屏视频 16:9，竖屏视频 9:16，宽度按屏幕宽的一半
     */
    fun addToWindow(): Boolean {
        if (added) return true
        val width = resources.displayMetrics.widthPixels / 2
        // On a 1080-pixel-wide screen the width is 540, which gives 540x960 for portrait and
        // 540x303 for landscape after integer division.
        val height = if (isPortraitVideo) width * 16 / 9 else width * 9 / 16
        val params = WindowManager.LayoutParams(
            width, height,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.END or Gravity.BOTTOM
        added = runCatching { windowManager.addView(this, params) }.isSuccess
        return added
    }

    fun removeFromWindow() {
        if (!added) return
        windowManager.removeView(this)
        added = false
    }
}
