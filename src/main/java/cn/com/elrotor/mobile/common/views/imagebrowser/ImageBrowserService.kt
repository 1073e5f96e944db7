package cn.com.elrotor.mobile.common.views.imagebrowser

import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.services.IImageBrowserService
import com.google.auto.service.AutoService

/**
 * 用 ImageBrowserActivity 看大图
 */
@AutoService(IImageBrowserService::class)
class ImageBrowserService : IImageBrowserService {
    override fun startImageBrowser(intent: Intent) {
        val context = ComposeBaseApplication.application!!
        intent.setClass(context, ImageBrowserActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
