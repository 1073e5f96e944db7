/*
 * A composable that lists the accounts found by combined search under a heading. Each row is drawn
 * by FocusItemComposable.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.FocusItemComposable
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * 综合搜索里的新湖南号一栏：搜到号时列出（可直接关注）
 */
@Composable
fun XhnHaoSearchResultSection(model: XhnHaoSearchResultComposableModel) {
    val accounts = model.getComposableModels()
    // When there are no accounts it emits nothing at all, so no empty heading is shown.
    if (accounts.isEmpty()) return
    Column {
        Text(text = "新湖南号", modifier = Modifier.padding(x(13)), color = Color(0xFF191F24), fontSize = 15.sp)
        // Every model must be a XinHuNanHaoRecommendItemViewModel, or the cast throws. The same
        // "0" is passed for every row.
        accounts.forEach { FocusItemComposable(it as XinHuNanHaoRecommendItemViewModel, "0") }
    }
}
