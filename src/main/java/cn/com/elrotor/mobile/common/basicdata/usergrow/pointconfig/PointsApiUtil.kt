/*
 * Sends points requests. api fetches the Retrofit service from ApixhncloudApi on each access, and
 * params starts from its base parameters. requestPoints adds the task fields and subscribes at
 * once, so the POST goes out during the call.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

/**
 * 积分接口
 */
object PointsApiUtil {

    internal val api: PointsApiInterface
        get() = ApixhncloudApi.getService(PointsApiInterface::class.java)

    internal fun params(): MutableMap<String, String> = ApixhncloudApi.getBaseParams()

    /**
     * 完成积分任务，领取积分。newsType：1 新闻，2 视频；observer 为空时提示所得积分
     */
    @JvmStatic
    fun requestPoints(
        type: String,
        url: String?,
        classId: String?,
        newsId: String?,
        newsType: Int,
        observer: MvvmNetworkObserver<PointsPackage>?
    ) {
        val params = params()
        params["type"] = type
        // A null url, classId or newsId is sent as an empty string, so all five task fields are
        // always posted.
        params["url"] = url ?: ""
        params["classId"] = classId ?: ""
        params["newsId"] = newsId ?: ""
        params["newsType"] = newsType.toString()
        api.addPoints(params).subscribe(BaseObserver(null, observer ?: object : MvvmNetworkObserver<PointsPackage>() {
            override fun onSuccess(t: PointsPackage, isFromCache: Boolean) {
                // Default handling: data.points of 5 toasts 积分+5; missing data or 0 points shows
                // nothing, and failures are dropped.
                val points = t.data?.points ?: 0
                if (points > 0) MyToast.show("积分+$points")
            }

            override fun onFailure(e: ResponseThrowable) {}
        }))
    }
}
