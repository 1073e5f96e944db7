/*
 * Renders one news item inside a tag section of the topic grid and picks the renderer from the tag
 * type and the model's layout flag. Type 3 tags use ZhuantiUtil.WaterFallNormalView and pass it
 * whether two items share a column. Every other type looks up a renderer by the model's class name
 * in NewsListComposableServiceManager. The tag type also sets the horizontal padding.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil

import com.huawei.secure.android.common.util.LogsUtil

internal class TagListItem(
    val tag: Zhuanti_tag,
    val index: Int,
    val model: BaseViewModel,
    val compsable: ZhuantiActivityCompsable,

    ) {

    @Composable
    fun LazyStaggeredGridItemScope.invoke() {
        renderTagListItem()
    }

    @Composable
    fun LazyStaggeredGridItemScope.renderTagListItem() {
        // Type 3 gets 3 scaledDp on both start and end. Type 2 and every other type get zero, so
        // those items span the full cell width.
        Row(
            modifier = Modifier.padding(
                start = when (tag.type) {
                    3 -> 3.scaledDp
                    2 -> 0.dp
                    else -> 0.scaledDp
                },
                top = 0.dp,
                end = when (tag.type) {
                    3 -> 3.scaledDp
                    2 -> 0.dp
                    else -> 0.scaledDp
                },
                bottom = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // Debug log of the item's position and title; index is read only here.
            LogsUtil.d("benshipinAshen", "index = $index  title : ${model.composeTitle?.text}")

            // For example, a type 3 tag with isTwoComposableInOneColumn true calls
            // WaterFallNormalView(model, true, compsable), and with the flag false it passes
            // false. A type 2 tag takes the service path either way.
            if (model.isTwoComposableInOneColumn) {
                if (tag.type == 3) {
                    ZhuantiUtil.WaterFallNormalView(model, true, compsable)
                } else {
                    // If no service is registered under the model's class name, findService
                    // returns null and the ?. call draws nothing for this item.
                    NewsListComposableServiceManager.findService(model::class.java.name)
                        ?.render(model)

                }
            } else if (tag.type == 2) {
                NewsListComposableServiceManager.findService(model::class.java.name)
                    ?.render(model)
            } else {
                if (tag.type == 3) {
                    ZhuantiUtil.WaterFallNormalView(model, false, compsable)
                } else {
                    NewsListComposableServiceManager.findService(model::class.java.name)
                        ?.render(model)
                }
            }

        }
    }
}
