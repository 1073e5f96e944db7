/*
 * Holds small composables that cards can reuse. NewsCommonBottomComposable draws a two-line title
 * that prefers the item's composeTitle. LiveStatusComposable pins a live badge to a box's top-left
 * corner. NewsNotInterestComposable draws a not-interested icon whose click flags the item and
 * posts a removal event on RxBus.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R

// 卡片标题（带标签的 composeTitle 优先），已读变灰
@Composable
fun NewsCommonBottomComposable(item: BaseViewModel, titleColor: Color, modifier: Modifier, columnScope: ColumnScope) {
    // composeTitle wins when it is set. Otherwise the router title is used, or an empty string if
    // the router or its title is null. The titleColor argument is replaced by grey once
    // isRead.value is true.
    Text(
        text = item.composeTitle ?: AnnotatedString(item.router?.title ?: ""),
        modifier = modifier,
        color = if (item.isRead.value) Color(0xFF999999) else titleColor,
        fontSize = 16.scaledSp,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

// 直播状态角标，放在封面左上角
@Composable
fun LiveStatusComposable(status: String, scope: BoxScope) {
    // with(scope) brings BoxScope into reach so that align can be used. When LiveStatusText draws
    // nothing for an unknown status, only the empty padded box remains.
    with(scope) {
        androidx.compose.foundation.layout.Box(modifier = Modifier.align(Alignment.TopStart).padding(8.scaledDp)) {
            LiveStatusText(status)
        }
    }
}

// 不感兴趣：从列表中移除该项
@Composable
fun NewsNotInterestComposable(modifier: Modifier, model: CommonBottomViewModel, item: BaseViewModel) {
    VocAsyncImage(
        model = R.mipmap.ic_xs_not_interest,
        contentDescription = "不感兴趣",
        modifier = modifier.clickable {
            // Both flags are set before the event is posted, so they are already in place whenever
            // a handler of RemoveRecyclerviewItemEvent receives the item.
            model.showNotInterest = false
            item.willRemoveAfterRefreshed = true
            RxBus.getInstance().post(RemoveRecyclerviewItemEvent(item))
        }
    )
}
