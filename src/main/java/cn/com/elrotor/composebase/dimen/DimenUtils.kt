package cn.com.elrotor.composebase.dimen

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The screen's size in pixels, or null when the context has no window manager.
 */
fun getScreenRect(context: Context): Rect? {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getRealMetrics(metrics)
    return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
}

// 像素值换算成dp数值
val Int.pxToDpValue: Float
    get() = this / Resources.getSystem().displayMetrics.density

// 以 320 宽为基准缩放后的dp，与 x() 相同
fun scaledDp(dpValue: Int): Dp = (xScale * dpValue).toInt().pxToDpValue.dp

val Int.scaledDp: Dp
    get() = scaledDp(this)

val Int.scaledSp: TextUnit
    get() = (xScale * this).toInt().pxToDpValue.sp

// 与res中的 x 尺寸 (R.dimen.x41...) 对应
fun dimenDp(dpValue: Int): Dp = scaledDp(dpValue)

val Int.dimenDp: Dp
    get() = scaledDp(this)

val Int.x: Dp
    get() = scaledDp(this)

val Int.sp: TextUnit
    get() = scaledSp

// 与 scaledDp / scaledSp 相同的函数写法
fun dp(dpValue: Int): Dp = scaledDp(dpValue)

fun sp(spValue: Int): TextUnit = spValue.scaledSp

fun dimenSp(spValue: Int): TextUnit = spValue.scaledSp

// 按字号设置（0 小、1 标准、2 大、3 特大）每级加减 2 的字号
fun dimenFontSize(baseSp: Int, level: Int): TextUnit = (baseSp + (level - 1) * 2).scaledSp
