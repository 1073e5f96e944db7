package cn.com.elrotor.composebase

import android.app.Application
import android.content.Context
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.views.MyRefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout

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

        // 以下为各客户端的开关，本客户端为新湖南主客户端
        // 新闻、见证走 xhn rmt 接口
        @JvmField
        var isXhnRmt = true
        // 主客户端（否则为云客户端/教育号）
        @JvmField
        var isMainApp = true
        @JvmField
        var isXhnApp = true
        // 新接口版本（视频详情不显示收藏）
        @JvmField
        var isNewApi = false
        @JvmField
        var isVariantApp = false
        @JvmField
        var isAlternateApp = false
        // 正式环境
        @JvmField
        var isRelease = true
        // 评论头像、昵称可打开用户主页
        @JvmField
        var isUserPageEnabled = true
        // 报纸页显示读者入口
        @JvmField
        var userCenterEnabled = true
        // 服务页显示返回键
        @JvmField
        var serviceBackEnabled = false
        // 新湖南号关注页用 Compose 内容
        @JvmField
        var useComposeContent = true
        // 打开频道时用默认频道类型
        @JvmField
        var useDefaultChannelType = false
        // 默认主题（否则绿色主题）
        @JvmField
        var isDefaultTheme = true
        // 新闻详情页使用自带字体
        @JvmField
        var fontFaceEnabled = false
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
        // 各页的 SmartRefreshLayout 默认用 Lottie 下拉刷新头部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MyRefreshLottieHeader(context).apply { setAnimationViewJson(lottieConfig()) } }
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
