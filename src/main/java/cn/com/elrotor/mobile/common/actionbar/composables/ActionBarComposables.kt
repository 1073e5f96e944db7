/*
 * Compose pieces of the top bar: a title, a search box, an avatar and fixed text items. withTheme
 * picks white text for a themed background through textColor, or dark text otherwise. The search
 * box and the avatar read a MutableState flag on each composition and emit nothing while it is
 * false, so a caller that passes its own state can hide them. Taps open SearchActivity with a
 * xiang_wen extra, start login through SPIInstance when the user is not logged in, or open the
 * newspaper through the news service.
 */
package cn.com.elrotor.mobile.common.actionbar.composables

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity

// 有主题背景时文字为白色
private fun textColor(withTheme: Boolean) = if (withTheme) Color.White else Color(0xFF333333)

/**
 * Adds clickable only when onClick is given, so the label-only items take no taps.
 */
@Composable
private fun ActionBarTextItem(text: String, withTheme: Boolean = true, onClick: (() -> Unit)? = null) {
    val modifier = Modifier.padding(horizontal = 8.dp)
    Text(text = text, color = textColor(withTheme), fontSize = 14.sp, modifier = onClick?.let { modifier.clickable(onClick = it) } ?: modifier)
}

@Composable
fun ActionBarTitleComposable(title: String, withTheme: Boolean = true) {
    Text(text = title, color = textColor(withTheme), fontSize = 18.sp, modifier = Modifier.padding(horizontal = 12.dp))
}

/**
 * With the default argument, the flag is remembered at this call site and nothing here sets it to
 * false, so the box stays shown unless the caller supplies the state.
 */
@Composable
fun ActionBarSearchComposable(
    withTheme: Boolean = true,
    isXiangWen: Boolean = false,
    showSearchLogo: MutableState<Boolean> = remember { mutableStateOf(true) }
) {
    if (!showSearchLogo.value) return
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(if (withTheme) Color(0x33FFFFFF) else Color(0xFFF0F0F0))
            // 打开搜索页，湘问的搜索投诉
            .clickable { context.startActivity(Intent(context, SearchActivity::class.java).putExtra("xiang_wen", isXiangWen)) },
        contentAlignment = Alignment.CenterStart
    ) {
        // The label and the xiang_wen extra both follow isXiangWen, so the hint matches the mode
        // the search page is opened with.
        Text(
            text = if (isXiangWen) "搜索投诉" else "搜索",
            color = if (withTheme) Color.White else Color(0xFF999999),
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 12.dp)
        )
    }
}

/**
 * 头像：未登录时点击去登录
 */
@Composable
fun ActionBarAvatarComposable(
    withTheme: Boolean = true,
    @DrawableRes avatarRes: Int = R.mipmap.icon_personal,
    showAvatar: MutableState<Boolean> = remember { mutableStateOf(true) }
) {
    if (!showAvatar.value) return
    val context = LocalContext.current
    Image(
        painter = painterResource(avatarRes),
        contentDescription = "头像",
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .size(30.dp)
            .clip(CircleShape)
            .clickable {
                // A tap by a logged-in user does nothing here.
                if (!SharedPreferencesTools.isLoggedIn()) SPIInstance.loginService.login(context)
            }
    )
}

/**
 * The sign-in, video, message and logo items use themed white text and have no click handler.
 */
@Composable
fun ActionBarTodaySignComposable() = ActionBarTextItem("签到")

@Composable
fun ActionBarVideoComposable() = ActionBarTextItem("视频")

@Composable
fun ActionBarMessageComposable() = ActionBarTextItem("消息")

@Composable
fun ActionBarImageLogoComposable() = ActionBarTextItem("新湖南")

/**
 * Only this item reacts to a tap; it and the check-all item pass withTheme false and so use the
 * dark 0xFF333333 text.
 */
@Composable
fun ActionBarNewsPaperComposable() = ActionBarTextItem("读报", false) { SPIInstance.newsService.openNewspaper() }

@Composable
fun ActionBarCheckAllComposable() = ActionBarTextItem("全部", false)

/**
 * The plain search box with withTheme false: a light grey background and grey hint, not the
 * XiangWen variant.
 */
@Composable
fun ActionBarSearchLayoutComposable() = ActionBarSearchComposable(false)
