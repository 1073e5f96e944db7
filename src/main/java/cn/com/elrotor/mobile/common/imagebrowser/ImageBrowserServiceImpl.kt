/*
 * Registered through AutoService so the service loader can find it, it retargets the caller's
 * intent at the browser activity and starts it.
 */
package cn.com.elrotor.mobile.common.imagebrowser

import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.services.IImageBrowserService
import com.google.auto.service.AutoService

/**
 * 用 ImageBrowserActivity 打开图片，intent 的 extras 原样带过去
 */
@AutoService(IImageBrowserService::class)
class ImageBrowserServiceImpl : IImageBrowserService {
    override fun startImageBrowser(intent: Intent) {
        val context = ComposeBaseApplication.appContext!!
        intent.setClass(context, ImageBrowserActivity::class.java)
        // The start goes through the application context, not an activity, so Android needs the
        // new-task flag here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
