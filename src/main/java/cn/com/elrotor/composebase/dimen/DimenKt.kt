/*
 * Scales design sizes to the current screen against a 320 by 480 baseline, and adds helpers for
 * dp, px and sp conversion through LocalDensity and for color parsing. The screen size is read
 * once when this file's top-level properties initialize, and xScale and yScale derive from it. x
 * and y multiply an input by the matching scale, truncate to whole pixels, then convert through
 * pxToDpValue to Dp.
 */
package cn.com.elrotor.composebase.dimen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication

/*
 * x=xScale*dpValue 得到实际像素，再转成dp
 */

@Stable
fun String?.toColor() =
	if (isNullOrEmpty()) Color.Unspecified else Color(android.graphics.Color.parseColor(this))

// dp->px
@Composable
fun Dp.dpToPx(): Float = LocalDensity.current.run { this@dpToPx.toPx() }

// 1 个像素对应的 dp 值
@Composable
fun get1PxDp(): Float = 1f / 1.dp.dpToPx()

/**
 * Requires the application instance and its screen rect to be non-null at initialization,
 * otherwise the !! throws.
 */
var screenWidth = getScreenRect(ComposeBaseApplication.instance!!)!!.width()
	private set
var screenHeight = getScreenRect(ComposeBaseApplication.instance!!)!!.height()
	private set

// pixel转成dp
@Composable
fun Int.pxToDp(): Dp = LocalDensity.current.run { this@pxToDp.toDp() }

/**
 * Uses the width scale, as x does: on a 1080-wide screen, 12 gives 1080/320*12 = 40.5, truncated
 * to 40 before conversion to sp.
 */
@Composable
fun Int.sp() = LocalDensity.current.run {
	(screenWidth.toFloat() / 320 * this@sp).toInt().pxToDpValue.dp.toSp()
}

@Composable
fun Int.sp(minusDpValue: Int) = LocalDensity.current.run {
	(screenWidth.toFloat() / 320 * this@sp).toInt().pxToDpValue.plus(minusDpValue.pxToDpValue).dp.toSp()
}


// 以 320 宽、480 高为基准的缩放比例
var xScale = screenWidth.toFloat() / 320
@JvmField
var yScale = screenHeight.toFloat() / 480

@Composable
fun x(dpValue: Int): Dp {
	// Truncation drops the fraction, for example xScale 3.375 and dpValue 10 give 33.75, which
	// becomes 33.
	return ((xScale * dpValue).toInt()).pxToDpValue.dp
}

@Composable
fun xPx(dpValue: Int): Int {
	return (xScale * dpValue).toInt()
}

@Composable
fun y(dpValue: Int): Dp {
	return ((yScale * dpValue).toInt()).pxToDpValue.dp
}

@Composable
fun yPx(dpValue: Int): Int {
	return (yScale * dpValue).toInt()
}
