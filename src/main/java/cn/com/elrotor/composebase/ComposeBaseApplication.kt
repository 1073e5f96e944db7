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

        // 下拉刷新用 Lottie 头部（lottieConfig()），否则用文字头部
        @JvmField
        var useXhnHeader = false

        // 加载中显示 Lottie 动画
        @JvmField
        var showLoadingAnimation = false

        // 应用名（清单里的label）
        @JvmField
        var appName = ""
        // 账号接口发送明文手机号（否则 RSA 加密）
        @JvmField
        var usePlainPhone = true
        // 评论可输入表情
        @JvmField
        var isBiaoqingEnabled = true
        // 新湖南主客户端（视听页：直播/目击者/视频）；否则为云客户端，视听页按配置
        @JvmField
        var isMainApp = true
        // 目击者等接口走新湖南(Rmt)服务；否则走云服务
        @JvmField
        var isXhnRmt = false
        // 正式环境
        @JvmField
        var isRelease = false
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
        appName = applicationInfo.loadLabel(packageManager).toString()
        ForegroundManager.init(this)
    }

    // 本客户端在后台的 appid
    fun getAppId(): String = getString(R.string.appid)

    // 下拉刷新头部的 Lottie 动画（assets 中的文件名）
    open fun lottieConfig(): String = "xhn_refresh.json"

    // 统计事件，由接入统计 SDK 的 App 实现
    open fun trackEvent(eventId: String, vararg params: android.util.Pair<String, String?>) {}

    fun onMainPageShown() {
        isMainPageShown = true
    }
}
