/*
 * Implements IXinHuNanHaoService, registered for service loading through AutoService. Follow
 * requests go through XhnRmtApi, and followed accounts are recorded in the xhnh_focus
 * SharedPreferences, keyed by account id. apiFocus announces each successful change on RxBus.
 * Navigation opens activities through ForegroundManager or opens a web page through the web view
 * service.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import android.content.Context
import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.XinHuNanHaoFocusListActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeActivity
import com.google.auto.service.AutoService

/**
 * 新湖南号模块：首页、号列表、号主页，关注/取消关注（本地记下关注的号）
 */
@AutoService(IXinHuNanHaoService::class)
class XinHuNanHaoServiceImpl : IXinHuNanHaoService {
    private var focusType: String? = null

    /**
     * The preferences are fetched on each access, so appContext must be set before any focus
     * method runs.
     */
    private val focusPreferences
        get() = ComposeBaseApplication.appContext!!.getSharedPreferences("xhnh_focus", Context.MODE_PRIVATE)

    override fun getNetworkApi(): KotlinCoroutineBaseNetworkApi = XhnRmtApi.instance

    override fun setFocusType(type: String?) {
        focusType = type
    }

    // type 0 关注，1 取消关注；成功后记下并通知各列表
    override suspend fun apiFocus(account_id: String, type: Int?): VocBaseResponse? {
        // A null type is sent as 0. An API error returns its body so the caller can show the
        // message, and other errors return null.
        return when (val response = XhnRmtApi.getService(XinHuNanHaoApiInterface::class.java).focus(account_id, type ?: 0)) {
            is NetworkResponse.Success -> {
                // Only an unfollow changes the local record here. A follow is stored when the
                // caller calls saveFocusAccount.
                if (type == 1) cancelFocus(account_id)
                // The event's flag is true for any type other than 1, including null.
                RxBus.getInstance().post(XinHuNanHaoFocusChangeEvent(account_id, type != 1))
                response.body
            }
            is NetworkResponse.ApiError -> response.body
            else -> null
        }
    }

    /**
     * Stores the name and avatar as a JSON object under the account id. Saving the same id again
     * overwrites the entry.
     */
    override fun saveFocusAccount(accountId: String, accountName: String, avatar: String) {
        focusPreferences.edit()
            .putString(accountId, GsonUtils.toJson(mapOf("name" to accountName, "avatar" to avatar))).apply()
    }

    override fun clearFocus() {
        focusPreferences.edit().clear().apply()
    }

    override fun cancelFocus(accountId: String) {
        focusPreferences.edit().remove(accountId).apply()
    }

    // 号主页是 h5 页面
    override fun openMediaPage(id: String?, name: String?, ulink: String?) {
        // An empty or null ulink falls back to the static page under baseUrl, with id as a query
        // parameter. A null name uses the default title.
        val url = if (ulink.isNullOrEmpty()) "${KotlinCoroutineBaseNetworkApi.baseUrl}static/xinhunanhao.html?id=$id" else ulink
        SPIInstance.webViewService.openWebPage(ComposeBaseApplication.appContext, url, name ?: "新湖南号")
    }

    override fun openXinHuNanHaoHome() {
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, XinHuNanHaoHomeActivity::class.java))
    }

    override fun startFocusList(type: String) {
        ForegroundManager.getInstance().startActivity(Intent(ComposeBaseApplication.appContext, XinHuNanHaoFocusListActivity::class.java).putExtra("type", type))
    }
}
