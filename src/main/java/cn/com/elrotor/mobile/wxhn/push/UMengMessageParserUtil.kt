package cn.com.elrotor.mobile.wxhn.push

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.services.SPIInstance
import org.json.JSONObject

/**
 * Opens the content a tapped push message points to. The message's "extra" carries the url of
 * the content.
 */
object UMengMessageParserUtil {

    @JvmStatic
    fun parseMessage(json: String?, title: String?) {
        if (json.isNullOrEmpty()) return
        val url = runCatching { JSONObject(json).optJSONObject("extra")?.optString("url") }.getOrNull()
        if (url.isNullOrEmpty()) return
        val activity = ForegroundManager.getInstance().getCurrentActivity() ?: return
        SPIInstance.webViewService.openWebPage(activity, url, title ?: "")
    }
}
