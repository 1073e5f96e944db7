/*
 * Adds a click handler that shows no ripple; composed gives each use its own remembered
 * interaction source.
 */
package cn.com.elrotor.composebase.modifierext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// 无点击水波纹的点击
fun Modifier.onClick(block: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = block)
}
