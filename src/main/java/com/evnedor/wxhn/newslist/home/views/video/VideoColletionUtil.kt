/*
 * Opens a video's collection page through the web view service when collection_url is set, and
 * otherwise falls back to the item's router.
 */
package com.evnedor.wxhn.newslist.home.views.video

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance

object VideoColletionUtil {
    // 打开视频所在的合辑：有合辑地址时打开它，否则按 router 打开
    fun openCollection(item: VideoViewModel) {
        if (!item.collection_url.isNullOrEmpty()) {
            // Both branches pass the application instance as the context rather than a screen's
            // context.
            SPIInstance.webViewService.openUrl(ComposeBaseApplication.instance, item.collection_url)
        } else {
            IntentUtil.openRouter(ComposeBaseApplication.instance, item.router)
        }
    }
}
