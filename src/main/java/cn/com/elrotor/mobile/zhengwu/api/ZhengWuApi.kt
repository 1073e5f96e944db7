/*
 * Wraps ZhengWuApiInterface calls. getWenZhengTypes hands the Rx stream straight to the caller's
 * observer. submitBaoLiao awaits the suspend POST and then reports the outcome on the main thread.
 */
package cn.com.elrotor.mobile.zhengwu.api

import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.BaoLiaoActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 问政的请求：投诉类型、提交投诉
 */
object ZhengWuApi {

    /**
     * A getter, so each access asks ApixhncloudApi.getService again instead of holding one
     * instance.
     */
    private val api get() = ApixhncloudApi.getService(ZhengWuApiInterface::class.java)

    fun getWenZhengTypes(appId: String, observer: BaseObserver<WenZhengTypePackage>) {
        api.getWenZhengTypes(appId).subscribe(observer)
    }

    /**
     * 提交投诉：成功后提示并关闭页面，失败只提示
     */
    suspend fun submitBaoLiao(params: MutableMap<String, String>, activity: BaoLiaoActivity) {
        // runCatching turns a thrown network or parse error into a failed Result, so getOrNull
        // yields null; a null response, like any stateCode other than 200, takes the else branch
        // and shows the default text.
        val result = runCatching { api.submitBaoLiao(params) }
        withContext(Dispatchers.Main) {
            val response = result.getOrNull()
            if (response?.stateCode == 200) {
                MyToast.show(activity, "提交成功")
                activity.finish()
            } else {
                MyToast.show(activity, response?.message ?: "提交失败，请稍后再试")
            }
        }
    }
}
