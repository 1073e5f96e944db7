/*
 * Provides a full-width horizontal divider drawn as a filled box of the given thickness.
 */
package cn.com.elrotor.composebase.utils.tablayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TabRowDefaults {
    // 标签栏下方的分隔线
    @Composable
    fun Divider(modifier: Modifier = Modifier, thickness: Dp = 1.dp, color: Color = Color(0x1F000000)) {
        // By default it is one dp tall, in black at 0x1F alpha, about 12 percent opacity.
        Box(modifier.fillMaxWidth().height(thickness).background(color))
    }
}
