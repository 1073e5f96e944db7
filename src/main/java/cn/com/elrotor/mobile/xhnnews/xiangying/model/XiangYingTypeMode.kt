/*
 * Fetches Xiangying column types through ApixhncloudApi's RxJava service and forwards the result
 * to the observer supplied by the caller.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApiInterface
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean

/**
 * 取湘映的栏目
 */
class XiangYingTypeMode {
    /**
     * subscribe starts the request at once. The result reaches observer through BaseObserver,
     * which is built with null as its first argument.
     */
    fun loadTypes(columnId: String, observer: MvvmNetworkObserver<XiangYingTypeBean>) {
        ApixhncloudApi.getService(XiangYingApiInterface::class.java)
            .getTypes(columnId, ComposeBaseApplication.instance!!.getAppId())
            .subscribe(BaseObserver<XiangYingTypeBean>(null, observer))
    }
}
