/*
 * Draws the header of one tag section in a staggered grid: a thin light strip across the full
 * width, then a row with a small icon and the tag's title. Sizes come from the scaledDp and
 * scaledSp extensions rather than raw dp and sp. No state is kept, so the output depends only on
 * the tag passed in.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R

/**
 * Header row for one tag section. A staggered-grid item body draws it through invoke().
 */
internal class TagHeaderItem(val tag: Zhuanti_tag) {

    /**
     * invoke is an extension on the item scope, so it can only be called inside an item lambda
     * whose receiver is LazyStaggeredGridItemScope; it just forwards to renderTagHeader.
     */
    @Composable
    fun LazyStaggeredGridItemScope.invoke() {
        renderTagHeader()
    }

    @Composable
    fun LazyStaggeredGridItemScope.renderTagHeader() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This 3-scaledDp, near-white, full-width strip sits above the title row and sets this
            // section apart from the content before it.
            Spacer(
                modifier = Modifier
                    .height(3.scaledDp)
                    .fillMaxWidth()
                    .background(Color(0xFFF9FAF9))
            )
            // The icon and title share one vertically centred row. The tag must carry a non-null
            // title, since tag.title!! throws otherwise.
            Row(
                modifier = Modifier.padding(horizontal = 13.scaledDp, vertical = 5.scaledDp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 前面的小图标
                VocAsyncImage(
                    model = R.mipmap.icon_title,
                    modifier = Modifier.width(7.scaledDp),
                )
                //标题
                VocText(
                    text = tag.title!!,
                    modifier = Modifier
                        .padding(start = 4.scaledDp),
                    color = Color(0xFF000000.toInt()),
                    fontSize = 15.scaledSp,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
    }
}
