/*
 * Draws the clickable footer at the end of a tag section. A tap runs OpenTagPageAction for the
 * same tag, which opens that tag's list page using the current compsable as context.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cn.com.elrotor.composebase.modifierext.onClick as clickAction
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil

internal class ZhuantiFooterItem(
    val tag: Zhuanti_tag,
    val compsable: ZhuantiActivityCompsable,
) {

    @Composable
    fun LazyStaggeredGridItemScope.invoke() {
        renderZhuantiFooter()
    }

    @Composable
    fun LazyStaggeredGridItemScope.renderZhuantiFooter() {

        // OpenTagPageAction is a () -> Unit, so it serves directly as the click handler. It is not
        // remembered, so a new instance is built each time this runs.
        Row(
            modifier = Modifier
                .clickAction(
                    OpenTagPageAction(tag, compsable),
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ZhuantiUtil.cheakAllView()
        }

    }
}
