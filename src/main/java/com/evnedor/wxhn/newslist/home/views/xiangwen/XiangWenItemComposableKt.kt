/*
 * Renders one news-list card from an XiangwenComposeModel. The card has a header row of two
 * images, a horizontal strip of icon entries, a bulleted list of news rows and an optional "查看全部"
 * footer, followed by a grey gap. Web targets open in WebPageActivity, with the address passed
 * under the "url" extra and the Context taken from LocalContext. When xiangwenUrl is null or
 * empty, the header images start XiangWenService with "xhn" instead. News rows go through
 * IntentUtil.openRouter, and XiangWenItemComposable calls TitleAndMore only when the news list and
 * moreUrl are both non-empty.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp as vocDp
import cn.com.elrotor.composebase.dimen.scaledSp as vocSp
import cn.com.elrotor.composebase.modifierext.onClick as vocClickable
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import com.evnedor.wxhn.newslist.R

/**
 * Draws a full-width light-grey footer bar whose tap opens item.moreUrl. It does not check moreUrl
 * itself, so the caller must keep the non-empty check shown before it is invoked.
 */
@Composable
fun TitleAndMore(item: XiangwenComposeModel) {
    val context = LocalContext.current
    // remember keeps a single interaction source across recompositions, and pairing it with
    // indication = null makes the tap show no ripple.
    val source = remember {
        MutableInteractionSource()
    }
    Row(verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .padding(top = 3.vocDp)
            .background(Color(0xFFf8f8f8))
            .fillMaxWidth()
            .height(29.vocDp)
            .clickable(interactionSource = source, indication = null) {
                // The key "url" is the same extra name used by every other web navigation in this
                // card, so it must change everywhere at once if it changes.
                val intent = Intent(context, WebPageActivity::class.java)
                intent.putExtra("url", item.moreUrl)
                context.startActivity(intent)
            }) {
        VocText(
            text = "查看全部",
            fontSize = 12.vocSp,
            color = Color(0xFF6A6A6A),
            modifier = Modifier
                .padding(end = 3.vocDp)
                .align(Alignment.CenterVertically)
        )
        Image(
            painter = painterResource(id = R.mipmap.right_arrow_gray_999),
            contentDescription = null,
            modifier = Modifier
                .size(8.vocDp)
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * The outer Column stacks the padded content column and then a 9-scaled-dp grey band, which
 * separates this card from whatever follows it in the list.
 */
@Composable
fun XiangWenItemComposable(item: XiangwenComposeModel) {
    val context = LocalContext.current
    Column() {
        Column(
            modifier = Modifier
                .padding(top = 13.vocDp)
                .fillMaxWidth()
                .padding(horizontal = 13.vocDp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This logo image and the ic_wyts image below it carry identical click handling,
                // so a change to one should be mirrored in the other.
                VocAsyncImage(
                    model = R.mipmap.xiangwen_logo,
                    modifier = Modifier
                        .width(131.vocDp)
                        .height(13.vocDp)
                        .vocClickable {
                            // isNullOrEmpty treats null and "" alike, so either case falls through
                            // to the service call instead of opening an empty web page.
                            if (!item.xiangwenUrl.isNullOrEmpty()) {
                                val intent = Intent(context, WebPageActivity::class.java)
                                intent.putExtra("url", item.xiangwenUrl)
                                context.startActivity(intent)
                            } else {
                                VocServiceLoader.load(XiangWenService::class.java).startXiangWen("xhn")
                            }
                        },
                    contentScale = ContentScale.FillWidth
                )
                // The weighted spacer takes all leftover width, pushing the second image to the
                // far end of the row.
                Spacer(modifier = Modifier.weight(1f))
                VocAsyncImage(
                    model = R.mipmap.ic_wyts,
                    modifier = Modifier
                        .width(61.vocDp)
                        .height(21.vocDp)
                        .vocClickable {
                            if (!item.xiangwenUrl.isNullOrEmpty()) {
                                val intent = Intent(context, WebPageActivity::class.java)
                                intent.putExtra("url", item.xiangwenUrl)
                                context.startActivity(intent)
                            } else {
                                VocServiceLoader.load(XiangWenService::class.java).startXiangWen("xhn")
                            }
                        },
                    contentScale = ContentScale.FillWidth
                )
            }
            Spacer(modifier = Modifier.height(15.vocDp))
            if (item.itemList.isNotEmpty()) {
                // The list state is remembered inside the isNotEmpty branch, so if itemList turns
                // empty and back, the scroll state is discarded and created fresh.
                val lazyListState = rememberLazyListState()
                LazyRow(
                    state = lazyListState
                ) {
                    // Entry width worked through: with 3 entries each gets 294 / 3 = 98 scaled dp,
                    // with 2 each gets 147, and with 1 the entry gets 294. From 4 entries on, each
                    // is fixed at 73, so the row scrolls; the surrounding isNotEmpty check keeps
                    // the divisor above zero.
                    items(item.itemList) { data ->
                        // fewer than four entries share the full row width
                        val itemWidth = if (item.itemList.size < 4) {
                            (294.vocDp / item.itemList.size)
                        } else {
                            73.vocDp
                        }
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .width(itemWidth)
                                .padding(horizontal = 3.vocDp)
                                .vocClickable {
                                    // Entries with a null or empty url still receive the click
                                    // modifier but do nothing when tapped.
                                    if (!data.url.isNullOrEmpty()) {
                                        val intent =
                                            Intent(context, WebPageActivity::class.java)
                                        intent.putExtra("url", data.url)
                                        context.startActivity(intent)
                                    }
                                }
                        ) {
                            VocAsyncImage(
                                model = data.icon,
                                modifier = Modifier.size(33.vocDp),
                                contentScale = ContentScale.Fit
                            )
                            // Kotlin's toString on a nullable value yields the text "null" when
                            // name is null, so such an entry shows that word under its icon.
                            VocText(
                                text = data.name.toString(),
                                fontSize = 10.vocSp,
                                color = Color(0xFF666666),
                                modifier = Modifier.padding(top = 4.vocDp),
                            )
                        }
                    }
                }
            }
            // This hairline divider uses plain dp rather than the scaled unit, and it is drawn
            // even when both lists are empty.
            Spacer(
                modifier = Modifier
                    .padding(top = 13.vocDp)
                    .height(0.8.dp)
                    .fillMaxWidth()
                    .background(
                        Color(0xFFECECEC)
                    )
            )
            // The news rows and the footer both sit inside this branch, so an empty newsList also
            // hides the "查看全部" bar even when moreUrl is set.
            if (item.newsList.isNotEmpty()) {
                Column(modifier = Modifier.padding(top = 13.vocDp)) {
                    // Each news entry is passed whole to IntentUtil.openRouter, and the rows are
                    // built in a plain loop, so every entry is composed at once rather than
                    // lazily.
                    for (router in item.newsList) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .padding(bottom = 10.vocDp)
                                .vocClickable {
                                    IntentUtil.openRouter(context, router)
                                }
                        ) {
                            // A 4-scaled-dp square clipped with a 2-scaled-dp corner radius, half
                            // its side, renders as a round grey bullet.
                            Spacer(
                                modifier = Modifier
                                    .size(4.vocDp)
                                    .clip(RoundedCornerShape(2.vocDp))
                                    .background(
                                        Color(0xFF9F9F9F)
                                    )
                            )
                            // The non-null assertion throws if any newsList entry has a null
                            // title, so every entry must carry one. Long titles are cut to one
                            // line with an ellipsis.
                            VocText(
                                text = router.title!!,
                                fontSize = 15.vocSp,
                                color = Color.Black,
                                lineHeight = 19.vocSp,
                                modifier = Modifier.padding(start = 8.vocDp, end = 6.vocDp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // This guard is what keeps TitleAndMore from launching WebPageActivity with a
                    // missing or empty address.
                    if (!item.moreUrl.isNullOrEmpty()) {
                        TitleAndMore(item)
                    }
                }
            }
        }
        // The bottom band reuses the footer's light-grey colour and adds 13 scaled dp of top
        // padding before the 9-scaled-dp strip.
        Spacer(
            modifier = Modifier
                .padding(top = 13.vocDp)
                .height(9.vocDp)
                .fillMaxWidth()
                .background(Color(0xFFf8f8f8))
        )

    }
}
