/*
 * Draws one account row and handles its follow button. Tapping the row opens the account page
 * through IXinHuNanHaoService. Tapping the button first checks login. It then calls the service's
 * follow API in a coroutine tied to this composition. Only when the state code is 200 does it flip
 * the item's isFocused value, and when following it also saves the account through the service.
 * The button's label and colours are derived from item.isFocused.value.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import kotlinx.coroutines.launch

/**
 * 一个号：头像、名称、简介、粉丝数，右侧关注按钮（未登录先登录）；点击进入号主页
 */
@Composable
fun FocusItemComposable(item: XinHuNanHaoRecommendItemViewModel, focusType: String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The same service value serves both the row click and the follow request within this
    // composition.
    val service = VocServiceLoader.load(IXinHuNanHaoService::class.java)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { service.openMediaPage(item.id, item.name, item.url) }
            .padding(horizontal = x(13), vertical = x(10)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VocAsyncImage(
            model = item.avatar,
            modifier = Modifier
                .size(x(44))
                .clip(CircleShape)
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = x(10))
        ) {
            // A missing name shows as empty text.
            Text(text = item.name ?: "", color = Color(0xFF191F24), fontSize = 15.sp, maxLines = 1)
            Text(
                text = item.description ?: "",
                color = Color(0xFF66696E),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // A missing fan count shows as 0.
            Text(text = "粉丝 ${item.fansCount.value ?: "0"}", color = Color(0xFF999999), fontSize = 11.sp)
        }
        // Read once per composition and captured by the click handler, so the request type and the
        // new value both come from what was on screen, e.g. focused false sends type 0 and sets
        // isFocused to true.
        val focused = item.isFocused.value
        Text(
            text = if (focused) "已关注" else "关注",
            modifier = Modifier
                .width(x(60))
                .clip(RoundedCornerShape(x(11)))
                .background(if (focused) Color(0xFFF6F6F8) else Color(0xFFFDEDED))
                .clickable {
                    // When the user is not logged in, only the login flow starts and no follow
                    // request is sent.
                    if (!SharedPreferencesTools.isLoggedIn()) {
                        VocServiceLoader.load(ILoginService::class.java).login(context)
                        return@clickable
                    }
                    // An item without an id sends nothing.
                    val id = item.id ?: return@clickable
                    scope.launch {
                        // type 0 关注，1 取消关注
                        val response = service.apiFocus(id, if (focused) 1 else 0)
                        // A null response or any other state code leaves the button as it was, and
                        // no message is shown.
                        if (response != null && response.stateCode == 200) {
                            item.isFocused.value = !focused
                            // Only following saves the account through the service; the unfollow
                            // branch makes no matching call here.
                            if (!focused) service.saveFocusAccount(id, item.name ?: "", item.avatar ?: "")
                        }
                    }
                }
                .padding(vertical = x(3)),
            color = if (focused) Color(0xFF66696E) else Color(0xFFFF4740),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}
