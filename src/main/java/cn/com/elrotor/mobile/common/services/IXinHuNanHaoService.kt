/*
 * Declares follow handling for media accounts: a suspend network call, plus saving, cancelling and
 * clearing followed accounts locally, and navigation to account pages and follow lists.
 */
package cn.com.elrotor.mobile.common.services

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.network.beans.VocBaseResponse

interface IXinHuNanHaoService {

    fun getNetworkApi(): KotlinCoroutineBaseNetworkApi
    fun setFocusType(type: String?)

    /**
     * Suspends, so it must be called from a coroutine; the nullable response means callers must
     * handle null.
     */
    suspend fun apiFocus(account_id: String, type: Int? = 0): VocBaseResponse?

    fun saveFocusAccount(accountId: String, accountName: String, avatar: String)

    /**
    清除
     */
    fun clearFocus()

    /**
     * 取消
     */
    fun cancelFocus(accountId: String)

    // 打开媒体号主页
    fun openMediaPage(id: String?, name: String? = null, ulink: String? = null)

    // 打开新湖南号首页
    fun openXinHuNanHaoHome()

    // 打开关注列表，"0" 为发现
    fun startFocusList(type: String)
}
