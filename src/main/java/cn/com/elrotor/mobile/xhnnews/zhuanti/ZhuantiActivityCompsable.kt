/*
 * Shows a topic page as a two-column staggered grid. The grid is composed right away from two
 * state holders, the title and the tag list, which start empty. A coroutine on the lifecycle scope
 * then fetches the topic by the id extra and converts each tag's news into view models. It writes
 * title and tags, so the grid recomposes with a header, items and a footer for each tag.
 * TagHeaderItem, TagListItem and ZhuantiFooterItem build these pieces, and the last two receive
 * this activity.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import kotlinx.coroutines.launch

/**
 * 专题页：extras id（专题 id）。各分组依次是组头、条目（2 按日期分组，3 两列瀑布流）和"查看全部"
 */
class ZhuantiActivityCompsable : ComponentActivity() {
    /**
     * Set only after a successful load, and null until then.
     */
    var zhuanti: Zhuanti? = null
    private val title = mutableStateOf("")
    private val tags = mutableStateOf<List<Zhuanti_tag>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Fixed(2) gives two lanes; full-line items take both, so only items with a null span
            // share the width with another item.
            LazyVerticalStaggeredGrid(columns = StaggeredGridCells.Fixed(2), modifier = Modifier.fillMaxSize().background(Color.White)) {
                item(span = StaggeredGridItemSpan.FullLine) {
                    Text(title.value, Modifier.padding(13.scaledDp), fontSize = 18.scaledSp)
                }
                // Reading tags.value here makes the grid recompose once the load stores the tags.
                for (tag in tags.value) {
                    val header = TagHeaderItem(tag)
                    item(span = StaggeredGridItemSpan.FullLine) { header.run { invoke() } }
                    // Type 2 lists go through ZhuantiUtil.buildDateHeaderList first, and index
                    // then counts positions in the returned list; other types use the tag's list
                    // as it is.
                    val models = if (tag.type == 2) ZhuantiUtil.buildDateHeaderList(tag.baseViewModelList) else tag.baseViewModelList
                    models.forEachIndexed { index, model ->
                        val listItem = TagListItem(tag, index, model, this@ZhuantiActivityCompsable)
                        // Only type 3 leaves the span null, so its items spread over both lanes; a
                        // type 1 tag with five items instead stacks five full-width rows.
                        item(span = if (tag.type == 3) null else StaggeredGridItemSpan.FullLine) { listItem.run { invoke() } }
                    }
                    val footer = ZhuantiFooterItem(tag, this@ZhuantiActivityCompsable)
                    item(span = StaggeredGridItemSpan.FullLine) { footer.run { invoke() } }
                }
            }
        }
        lifecycleScope.launch {
            // A missing id extra is sent as an empty string.
            val response = XhnRmtApi.getService(ZhuantiApiInterface::class.java).getZhuanti(intent.getStringExtra("id") ?: "")
            // Any non-success response, or a null body or data, ends the load, and the page keeps
            // its empty title and shows no tags.
            val data = (response as? NetworkResponse.Success)?.body?.data ?: return@launch
            zhuanti = Zhuanti().apply {
                id = data.id
                from = data.from
                tagList = data.tagList.orEmpty().map { tag ->
                    Zhuanti_tag().apply {
                        id = tag.id
                        type = tag.type
                        title = tag.title
                        // mapNotNull drops news that the converter returns null for; the tag id,
                        // or an empty string, is passed as the converter's second argument.
                        baseViewModelList = tag.newsList.orEmpty().mapNotNull { item ->
                            XhnRmtNewsListConverterUtil.createViewModel(item, tag.id ?: "")?.apply {
                                router = XhnRmtNewsListConverterUtil.buildRouter(item)
                                // A missing publish time becomes 0.
                                PublishTime = item.publishTime ?: 0L
                                ypic = item.pic
                                composeTitle = AnnotatedString(item.title ?: "")
                            } as BaseViewModel?
                        }
                    }
                }
            }
            title.value = data.title ?: ""
            // The !! holds because zhuanti was assigned just above.
            tags.value = zhuanti!!.tagList
        }
    }
}
