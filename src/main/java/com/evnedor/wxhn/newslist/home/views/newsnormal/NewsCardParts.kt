/*
 * Provides the parts that the card composables assemble. NewsCard wraps content in a full-width
 * white clickable column with a divider, and its click goes through openRouter. NewsTitle,
 * NewsPicture, NewsBottom and LiveStatusText draw the usual card pieces, and ModuleCard frames
 * modules that are not clickable. NewsCardService ties a model class to its composable, so the
 * list can pick a renderer by class name.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage

// 点卡片：按 router 打开，并记为已读
fun BaseViewModel.openRouter(context: Context) {
    IntentUtil.openRouter(context, router)
    saveReadHistory()
}

/**
 * 一张新闻卡片：整卡可点，下方分隔线
 */
@Composable
fun NewsCard(item: BaseViewModel, content: @Composable ColumnScope.() -> Unit) {
    val context = LocalContext.current
    // The clickable sits on the outer column, so taps on the padding and the divider area also
    // open the item.
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).clickable { item.openRouter(context) }) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 13.scaledDp, vertical = 10.scaledDp), content = content)
        Divider(color = Color(0xFFEEEEEE), thickness = 1.scaledDp, modifier = Modifier.padding(horizontal = 13.scaledDp))
    }
}

// 标题：已读变灰
@Composable
fun NewsTitle(item: BaseViewModel, title: CharSequence?, modifier: Modifier = Modifier) {
    // A null title renders as an empty string. The text is cut to two lines with an ellipsis and
    // turns grey (#999999) once item.isRead.value is true.
    Text(
        text = title?.toString() ?: "",
        modifier = modifier,
        color = if (item.isRead.value) Color(0xFF999999) else Color(0xFF333333),
        fontSize = 16.scaledSp,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun NewsPicture(url: String?, modifier: Modifier, big: Boolean = false) {
    // big selects PICTURE_SIZE.BIG and otherwise SMALL. The image is cropped to fill whatever size
    // the caller's modifier gives.
    VocAsyncImage(
        model = url,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        picProportion = if (big) PICTURE_SIZE.BIG else PICTURE_SIZE.SMALL
    )
}

/**
 * 底部一行：推荐/标签、新湖南号或栏目、阅读数、评论数、时间
 */
@Composable
fun NewsBottom(model: CommonBottomViewModel?, duration: String? = null) {
    // A null model draws nothing, not even the 6dp top padding.
    if (model == null) return
    // Builds the visible parts in display order and drops each null. The time uses publishTime
    // when it is positive, else pushTime, and is dropped when both are zero or less. For example,
    // label "", showRecommend true, xhnName null, className "X", hits "0", replyNumber "12",
    // publishTime 0 and pushTime > 0 give 推荐, X, 12评, then a time taken from pushTime.
    val parts = listOfNotNull(
        model.label?.takeIf { it.isNotEmpty() },
        "推荐".takeIf { model.showRecommend },
        (model.xhnName ?: model.className)?.takeIf { it.isNotEmpty() },
        model.hits.value.takeIf { it.isNotEmpty() && it != "0" }?.let { "${it}阅读" },
        model.replyNumber.takeIf { it.isNotEmpty() && it != "0" }?.let { "${it}评" },
        DateUtil.getTimeAgoLimit24Hours(if (model.publishTime > 0) model.publishTime else model.pushTime)
            .takeIf { model.publishTime > 0 || model.pushTime > 0 },
        duration
    )
    Row(modifier = Modifier.fillMaxWidth().padding(top = 6.scaledDp), horizontalArrangement = Arrangement.spacedBy(8.scaledDp)) {
        parts.forEach { Text(text = it, color = Color(0xFF999999), fontSize = 11.scaledSp, maxLines = 1) }
    }
}

// 直播状态角标
@Composable
fun LiveStatusText(status: String?) {
    // Maps status "1", "2" and "3" to a badge label. Any other value, including null, returns
    // before anything is drawn.
    val text = when (status) {
        "1" -> "预告"
        "2" -> "直播中"
        "3" -> "回顾"
        else -> return
    }
    Text(text = text, color = Color.White, fontSize = 10.scaledSp, modifier = Modifier.background(Color(0xFFE42417)).padding(horizontal = 4.scaledDp))
}

@Composable
fun CardSpacer() {
    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(6.scaledDp))
}

/**
 * 首页模块：标题（可带副标题）在上，内容在下，整块不可点
 */
@Composable
fun ModuleCard(title: String?, subtitle: String? = null, content: @Composable ColumnScope.() -> Unit) {
    // Unlike NewsCard, this column has no click handler and no divider.
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 13.scaledDp, vertical = 10.scaledDp)) {
        // The title row, and the subtitle with it, is left out when the title is null or empty, so
        // a subtitle is never shown on its own.
        if (!title.isNullOrEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.scaledDp)) {
                Text(text = title, color = Color(0xFF333333), fontSize = 17.scaledSp)
                if (!subtitle.isNullOrEmpty()) Text(text = subtitle, color = Color(0xFF999999), fontSize = 12.scaledSp)
            }
        }
        content()
    }
}

/**
 * 一类卡片的列表组件：按 model 的类名注册（META-INF/services）
 */
abstract class NewsCardService<T : cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel>(
    private val modelClass: Class<T>,
    override val content: @Composable (T) -> Unit
) : cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService<T> {
    /**
     * The fully qualified model class name is the key used to match a model to this service, as
     * ReWenComposable does through findService.
     */
    override fun getType(): String = modelClass.name

    /**
     * Returns the packed bits of Compose's Color.White, a ULong, converted to Long.
     */
    override fun getBackgroundColor(): Long = Color.White.value.toLong()
}
