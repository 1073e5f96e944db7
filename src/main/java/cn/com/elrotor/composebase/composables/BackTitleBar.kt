/*
 * Draws a full-width bar 44 scaled dp high with a grey back label at the start edge and the bold
 * black title in the middle; tapping the label calls onBack, with no ripple.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.modifierext.onClick

/**
 * 页面标题栏：左边“返回”，中间标题
 */
@Composable
fun BackTitleBar(title: String, onBack: () -> Unit) {
    // Both texts sit in one Box, so the title is centred on the whole bar width, not on the space
    // beside the back label.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.scaledDp)
    ) {
        VocText(
            text = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 13.scaledDp)
                .onClick { onBack() },
            color = Color(0xFF333333),
            fontSize = 14.scaledSp
        )
        VocText(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            fontSize = 17.scaledSp,
            fontWeight = FontWeight.Bold
        )
    }
}
