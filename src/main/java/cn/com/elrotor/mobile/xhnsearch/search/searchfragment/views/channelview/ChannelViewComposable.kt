/*
 * Registers a news-list composable service, found through AutoService, that draws
 * SearchResultChannelViewModel items by hosting SearchResultChannelView inside VocAndroidView.
 * getType reports the model's class name as the type key, content hands each item to
 * ChannelViewItem, and the row keeps a non-sticky header and a transparent background.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ChannelViewComposable: INewsListComposableService<SearchResultChannelViewModel> {


    override val content: @Composable (model: SearchResultChannelViewModel) -> Unit = @Composable { item ->
        ChannelViewItem(item)
    }

    override fun isHeaderSticky(): Boolean {
        return false
    }

    /**
     * Packed colour bits carried over unchanged from Color.value into a Long.
     */
    private val backgroundColor = Color.Transparent.value.toLong()
    override fun getBackgroundColor(): Long {
        return backgroundColor
    }

    override fun getType(): String {
        return SearchResultChannelViewModel::class.java.name
    }

    override fun bindItem(model: SearchResultChannelViewModel) {

    }
}

@Composable
fun ChannelViewItem(item: SearchResultChannelViewModel){
    // The item reaches the view only here, while the factory builds it.
    VocAndroidView(factory = { ctx ->
        SearchResultChannelView(ctx).apply {
            setData(item)
        }
    })
}
