package cn.com.elrotor.mobile.wxhn.splash

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.wxhn.guide.GuideActivity

/**
 * The launcher: loads the app config and shows the guide on the first start, then the main page.
 */
class SplashActivity : BaseSplashActivity() {

    override fun getPreloadTasks(): List<suspend () -> Unit> = listOf(
        { AppConfigInstance.loadAppConfig() },
        {
            if (!GuideActivity.isShown(this)) {
                VocServiceLoader.load(ISplashService::class.java).openGuide(this)
            }
        }
    )
}
