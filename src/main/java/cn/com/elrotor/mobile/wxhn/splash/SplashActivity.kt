package cn.com.elrotor.mobile.wxhn.splash

import android.content.Intent
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.wxhn.guide.GuideActivity
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil

/**
 * The launcher: loads the app config and shows the guide on the first start, then the main page.
 * A tapped push message (extras umeng_message, umeng_message_title) is opened once preload is over.
 */
class SplashActivity : BaseSplashActivity() {

    override fun getPreloadTasks(): List<suspend () -> Unit> = listOf(
        { AppConfigInstance.loadAppConfig() },
        {
            if (!GuideActivity.isShown(this)) {
                VocServiceLoader.load(ISplashService::class.java).openGuide(this)
            }
        },
        { openPushMessage(intent) }
    )

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openPushMessage(intent)
    }

    private fun openPushMessage(intent: Intent) {
        val message = intent.getStringExtra("umeng_message") ?: return
        intent.removeExtra("umeng_message")
        UMengMessageParserUtil.parseMessage(message, intent.getStringExtra("umeng_message_title"))
    }
}
