package cn.com.elrotor.composebase.splashactivity.utils

import androidx.compose.ui.graphics.Color

// "#RRGGBB" 或 "#AARRGGBB" 转成颜色
val String.color: Color
    get() = Color(android.graphics.Color.parseColor(this))
