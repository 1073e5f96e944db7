/*
 * Opens a live stream address inside WebPageActivity with its title bar shown, and is registered
 * with AutoService as an IJumpService implementation.
 */
package cn.com.elrotor.mobile.xhnmedia.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.com.elrotor.mobile.common.services.IJumpService
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import com.google.auto.service.AutoService

/**
 * 直播页：直播的地址在网页页面打开
 */
@AutoService(IJumpService::class)
class LiveJumpServiceImpl : IJumpService {
    override fun openLive(context: Context?, liveUrl: String) {
        // A null context or an empty address returns without opening anything.
        if (context == null || liveUrl.isEmpty()) return
        val intent = Intent(context, WebPageActivity::class.java)
        intent.putExtra("url", liveUrl)
        intent.putExtra("isShowTitle", true)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
