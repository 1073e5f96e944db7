/*
 * Receives the tick from the zero-delay timer in ShareCallback.takeActionForPoints. On success it
 * stores true under the once-per-share key, then requests share points with classId and newsId.
 * Subscription and errors are ignored.
 */
package com.elrotor.xhn.social_sdk_library

import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class TakeActionForPointsObserver(private val key: String, private val classId:String?, private val newsId: String?) :
    SingleObserver<Long> {
    override fun onSubscribe(d: Disposable) {}
    //正确调用逻辑
    override fun onSuccess(t: Long) {
        awardPoints(t)
    }

    /**
     * The flag is written before the request and whatever its result, so later checks on this key
     * skip the claim.
     */
    private fun awardPoints(tick: Long) {
        //标记存在
        SharedPreferencesTools.setCommonDataBoolean(key, true)
        //请求接口
        PointsApiUtil.requestPoints(AppPointsInfo.ACTION_SHARE, null, classId, newsId, 0, null)
    }

    override fun onError(e: Throwable) {}
}
