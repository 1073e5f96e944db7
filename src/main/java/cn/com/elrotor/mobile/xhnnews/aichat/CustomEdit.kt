/*
 * Wraps BasicTextField in a decoration box that draws a placeholder beneath the real field while
 * the value is empty; the caller owns the text through value and onValueChange.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * 输入框：内容为空时显示placeholder
 */
@Composable
fun CustomEdit(
    value: String,
    onValueChange: (String) -> Unit,
    singleLine: Boolean,
    enabled: Boolean,
    textStyle: TextStyle,
    placeholder: String,
    modifier: Modifier = Modifier
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        singleLine = singleLine,
        textStyle = textStyle,
        decorationBox = { innerTextField ->
            Box {
                // The placeholder uses the caller's textStyle with only the colour changed, so its
                // size and font match the typed text; it disappears once value has a character.
                if (value.isEmpty()) {
                    androidx.compose.material.Text(text = placeholder, style = textStyle.copy(color = Color(0xFFABABAB)))
                }
                // Drawn after the placeholder in the same Box, so the cursor and text sit on top
                // of it.
                innerTextField()
            }
        }
    )
}
