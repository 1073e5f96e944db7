package cn.com.elrotor.mobile.common.basicdata.appconfig

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

/**
 * The app config loaded from the backend at start. configVersion is -1 until a config has been
 * loaded and goes up by one with each load.
 */
object AppConfigInstance {

    // compose state, so what shows the config follows it when it arrives
    @JvmStatic
    var appConfigData: AppConfigData? by mutableStateOf(null)

    @JvmStatic
    val configVersion: MutableState<Int> = mutableStateOf(-1)

    suspend fun loadAppConfig() {
        val appId = ComposeBaseApplication.appContext!!.getString(R.string.appid)
        val config = ApixhncloudApi.instance.getService(AppConfigApiInterface::class.java).getAppConfig(appId).data
        if (config != null) {
            appConfigData = config
            configVersion.value++
            // 活动入口存起来，新闻页的频道栏读它
            SharedPreferencesTools.setHuodong(ComposeBaseApplication.appContext, GsonUtils.toJson(config.huodong))
            RxBus.getInstance().post(HuodongEvent())
            RxBus.getInstance().post(AppConfigFinishEvent())
        }
    }
}
