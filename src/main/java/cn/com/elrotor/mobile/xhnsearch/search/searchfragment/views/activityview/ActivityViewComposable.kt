/*
 * Registers a news-list composable service, found through AutoService, that draws
 * ActivityViewModel items by hosting the classic ActivityView inside VocAndroidView. getType
 * reports the model's class name, content hands each item to ActivityViewItem, and the header is
 * never sticky over a transparent background.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ActivityViewComposable: INewsListComposableService<ActivityViewModel> {

    override val content: @Composable (model: ActivityViewModel) -> Unit = @Composable { item ->
        ActivityViewItem(item)
    }

    override fun isHeaderSticky(): Boolean {
        return false
    }

    /**
     * Color.value is a packed unsigned number, and toLong keeps its bits for the Long return type.
     */
    private val backgroundColor = Color.Transparent.value.toLong()
    override fun getBackgroundColor(): Long {
        return backgroundColor
    }

    override fun getType(): String {
        return ActivityViewModel::class.java.name
    }

    override fun bindItem(model: ActivityViewModel) {
    }
}

@Composable
fun ActivityViewItem(item: ActivityViewModel){
    // setData runs only inside the factory, when the view is first built.
    VocAndroidView(factory = { ctx ->
        ActivityView(ctx).apply {
            setData(item)
        }
    })
}
