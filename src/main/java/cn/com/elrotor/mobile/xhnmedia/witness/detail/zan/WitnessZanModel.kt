/*
 * Sends a like request for one news item and passes the server's reply back to a listener.
 * setNewsId stores the id and then calls refresh(). load() builds the request parameters from that
 * id, uses ComposeBaseApplication.isRelease to pick the release or test API, and subscribes a
 * BaseObserver whose result arrives in onSuccess or onFailure.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.zan

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApiInterface

class WitnessZanModel(override val listener: IBaseModelListener<VocBaseResponse>) :
    MvvmBaseModel<VocBaseResponse, VocBaseResponse>(false, null, null, listener = listener) {

    private var newsId: String? = null
    /**
     * The id is stored before refresh() is called, so a load started by it reads the new value.
     */
    fun setNewsId(newsId: String?) {
        this.newsId = newsId
        refresh()
    }

    override suspend fun load() {
        val param = ApixhncloudApi.getBaseParams()
        // A null id is sent as an empty string rather than left out.
        param["id"] = newsId ?: ""
        param["status"] = "1"

        param["device_number"] = Tools.getDeviceId()

        // Both branches send the same parameter map; only the service class and the endpoint
        // differ.
        if (ComposeBaseApplication.isRelease) {//正式环境
            XhnRmtApi.getService(WitnessDetailApiInterface::class.java)
                .zanRmt(param)
                .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
        } else {//测试环境
            ApixhncloudApi.getService(WitnessDetailApiInterface::class.java)
                .zan(param)
                .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
        }
    }

    override fun onFailure(throwable: ResponseThrowable) {
        loadFail(throwable.message)
    }

    override fun onSuccess(response: VocBaseResponse, isFromCache: Boolean) {
        // Both type parameters are VocBaseResponse, so the same response object is passed as both
        // values.
        notifyResultToListener(response, response, isFromCache)
    }
}
