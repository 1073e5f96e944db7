/*
 * Registers a news-list composable service, found through AutoService, that draws BannerViewModel
 * items with Banner and releases the singleton BannerVideoPlayerV2 when an item is disposed. It
 * reports a white background and a destroy-handling flag set at construction, which defaults to
 * true.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayerV2
import com.google.auto.service.AutoService

@ExperimentalFoundationApi
@AutoService(value = [INewsListComposableService::class])
class BannerComposable(val needHandleOnDestroy: Boolean = true) :
    INewsListComposableService<BannerViewModel> {
    /**
     * Built once per instance, so the content getter returns the same lambda on every read.
     */
    val contentLambda: @Composable (BannerViewModel) -> Unit = { item ->
        Banner(item)
    }
    private val backgroundColor: Long = Color.White.value.toLong()

    override val content: @Composable (BannerViewModel) -> Unit get() {
        return contentLambda
    }

    // Releases the shared banner video player when the list is destroyed
    override fun onItemDisposed(item: BannerViewModel) {
        // Indexes the first item, so an empty items list throws here before the player is
        // released; the string result is discarded.
        item.items[0].data.toString()
        BannerVideoPlayerV2.getInstance().release()
    }

    override fun isNeedHandleOnDestroy(): Boolean {
        return needHandleOnDestroy
    }

    override fun getBackgroundColor(): Long {
        return backgroundColor
    }

    /**
     * Key is the fully qualified view-model class name:
     * com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel.
     */
    override fun getType(): String =
        BannerViewModel::class.java.name
}
