package cn.com.elrotor.composebase.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

// App 的字体：没有自带字体时用系统字体
@Composable
fun appFontFamily(): FontFamily = FontFamily.Default

// App 字体的资源 id，没有自带字体时为 null
@Composable
fun appFontResource(): Int? = null
