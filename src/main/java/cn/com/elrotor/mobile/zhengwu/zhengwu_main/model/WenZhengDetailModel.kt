/*
 * Wraps two ZhengWuApiInterface calls keyed by a content id and the application's app id, and
 * delivers each result through a BaseObserver to the caller's MvvmNetworkObserver.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.api.WZDetailBean
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApiInterface

@SuppressLint("CheckResult")
@SuppressWarnings("unused")
class WenZhengDetailModel {
    /**
     * 根据id 给一条内容点赞
     */
    fun loadDetail(id: String, callbackInterface: MvvmNetworkObserver<VocBaseResponse>) {
        // An empty id sends no request and the callback is never invoked. The
        // ComposeBaseApplication instance must already exist, or the !! throws.
        if (!TextUtils.isEmpty(id)) {
            ApixhncloudApi.getService(ZhengWuApiInterface::class.java).zan(id, ComposeBaseApplication.instance!!.getAppId())
                .subscribe(BaseObserver<VocBaseResponse>(null, callbackInterface))
        }
    }

    /**
     * Fetches the detail bean for the id, skipping an empty id in the same way as loadDetail.
     */
    fun loadDetailBean(id: String, callbackInterface: MvvmNetworkObserver<WZDetailBean>) {
        if (!TextUtils.isEmpty(id)) {
            ApixhncloudApi.getService(ZhengWuApiInterface::class.java).getDetailBean(id, ComposeBaseApplication.instance!!.getAppId())
                .subscribe(BaseObserver<WZDetailBean>(null, callbackInterface))
        }
    }
}
