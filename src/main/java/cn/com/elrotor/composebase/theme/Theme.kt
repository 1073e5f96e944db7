/*
 * Applies MaterialTheme with its default colors, typography and shapes.
 */
package cn.com.elrotor.composebase.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

// App 的 Compose 主题
@Composable
fun Theme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
