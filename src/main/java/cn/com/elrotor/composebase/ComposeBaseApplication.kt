package cn.com.elrotor.composebase

import android.app.Application
import android.content.Context
import cn.com.elrotor.composebase.foreground.ForegroundManager

/**
 * The app's Application. Its companion holds the process-wide references the modules read.
 */
open class ComposeBaseApplication : Application() {

    companion object {
        @JvmField
        var application: Application? = null

        @JvmField
        var instance: ComposeBaseApplication? = null

        @JvmField
        var appContext: Context? = null

        @JvmField
        var context: Context? = null

        // 新湖南客户端
        @JvmField
        var isXhn = true
    }

    // 主页面已显示过
    var isMainPageShown = false
        private set

    override fun onCreate() {
        super.onCreate()
        application = this
        instance = this
        appContext = applicationContext
        context = applicationContext
        ForegroundManager.init(this)
    }

    fun onMainPageShown() {
        isMainPageShown = true
    }
}
