/*
 * Renders one tappable list card: an optional countdown badge, an optional title, a cropped cover
 * image, and a thin grey strip that separates it from the next card. CutdownTimerComposable builds
 * the card and calls cutdownTimerView first, so the badge sits above the title. Both functions
 * read only the CutdownTimerComposableModel they are given. The countdown is worked out from the
 * clock each time cutdownTimerView runs, and nothing here schedules it to run again.
 */
package com.evnedor.wxhn.newslist.home.views.cutdowntimer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.content.ContextCompat
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.evnedor.wxhn.newslist.R
import java.util.Date

@Composable
fun CutdownTimerComposable(item: CutdownTimerComposableModel) {
    // The context is captured once and used both by the click handler and to load the placeholder
    // drawable.
    val context = LocalContext.current
    Column {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = 13.x, vertical = 10.x)
                .clickable {
                    // A tap on a card with no router does nothing.
                    item.router?.let { IntentUtil.openRouter(context, it) }
                }
        ) {
            cutdownTimerView(item)
            // When the title is null, the text is skipped but the 10.x spacer is still added.
            if (item.showTitle!!) {
                item.title?.run {
                    Text(
                        text = this,
                        color = Color(0xFF131516),
                        fontSize = 15.sp(FontSizeUtil.fontSize.value!!.toInt()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Spacer(modifier = Modifier.height(10.x))
            }
            // The image fills the card width at a fixed 166.x height and is cropped to fit, with
            // default_pic shown while it loads.
            AsyncImage(
                item.picture_url,
                null,
                Modifier.fillMaxWidth().height(166.x).clip(RoundedCornerShape(2.x)),
                placeholder = rememberAsyncImagePainter(
                    ContextCompat.getDrawable(context, R.drawable.default_pic)
                ),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(10.x))
        }
        // This 4.x grey strip sits outside the padded white column, so it spans the full width
        // below the card.
        Spacer(modifier = Modifier.height(4.x).fillMaxWidth().background(Color(0xFFF9F9F9)))
    }
}

@Composable
fun cutdownTimerView(item: CutdownTimerComposableModel) {
    // The current time is divided by 1000, so endTime is read as epoch seconds.
    val remaining = item.endTime!! - (Date().time / 1000)
    val days = remaining / (24 * 3600)
    // Only the leftover whole hours after full days are kept, and minutes are dropped: 90061 s
    // gives 1 day and (90061 − 86400) / 3600 = 1 hour.
    var hours = (remaining - days * 24 * 3600) / 3600
    // Under an hour left, such as 1800 s, gives 0 days and 0 hours, so it is shown as 1 hour
    // rather than hiding the badge.
    if (remaining > 0 && days == 0L && hours == 0L) {
        hours = 1L
    }
    // Once the end time has passed, remaining is zero or negative, so days and hours are never
    // positive and the badge is not drawn.
    if (days > 0 || hours > 0) {
        // The outer box paints a solid peach colour, then pads 1.x at the end and 2.x at the
        // bottom. The inner row's gradient leaves that edge showing as an offset shadow.
        Box(
            modifier = Modifier
                .padding(bottom = 10.x)
                .background(
                    brush = Brush.horizontalGradient(listOf(Color(0xFFFDDECD), Color(0xFFFDDECD))),
                    shape = RoundedCornerShape(3.x)
                )
                .padding(end = 1.x, bottom = 2.x)
        ) {
            Row(
                modifier = Modifier.background(
                    brush = Brush.horizontalGradient(listOf(Color(0xFFFDE9DE), Color(0xFFFFF6EB))),
                    shape = RoundedCornerShape(3.x)
                ).padding(horizontal = 7.x, vertical = 3.x)
            ) {
                // The label, unit texts and number pills all take their size from FontSizeUtil's
                // current font-size setting.
                Text(
                    "倒计时",
                    color = Color(0xFFFE4F02),
                    fontSize = 11.sp(FontSizeUtil.fontSize.value!!.toInt()),
                    maxLines = 1,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.width(2.x))
                // The day count appears as white text on an orange rounded pill, and the hour
                // count below it is styled the same way.
                Text(
                    days.toString(),
                    color = Color.White,
                    fontSize = 11.sp(FontSizeUtil.fontSize.value!!.toInt()),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .background(color = Color(0xFFFE4F02), RoundedCornerShape(2.x))
                        .padding(horizontal = 3.x)
                )
                Spacer(modifier = Modifier.width(2.x))
                Text(
                    "天",
                    color = Color(0xFFFE4F02),
                    fontSize = 11.sp(FontSizeUtil.fontSize.value!!.toInt()),
                    maxLines = 1,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.width(2.x))
                Text(
                    hours.toString(),
                    color = Color.White,
                    fontSize = 11.sp(FontSizeUtil.fontSize.value!!.toInt()),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .background(color = Color(0xFFFE4F02), RoundedCornerShape(2.x))
                        .padding(horizontal = 3.x)
                )
                Spacer(modifier = Modifier.width(2.x))
                Text(
                    "小时",
                    color = Color(0xFFFE4F02),
                    fontSize = 11.sp(FontSizeUtil.fontSize.value!!.toInt()),
                    maxLines = 1,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}
