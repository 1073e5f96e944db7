/*
 * Listens to Umeng share outcomes, shows a toast for each stage and posts a ShareResultEvent with
 * code 1 for success, -1 for error and 2 for cancel. On success it also claims share points and,
 * for a logged-in user with a non-empty link, reports the share to the server from a coroutine.
 * Points are claimed at most once per key built from the stored mobile, the link and the platform
 * name. The claim goes through a zero-second Single timer that hands off to
 * TakeActionForPointsObserver, which sets the key's flag.
 */
package com.elrotor.xhn.social_sdk_library

import android.text.TextUtils

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.elrotor.xhn.social_sdk_library.api.XhnRmtApiInterface

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mUrl is used both in the points key and as the reported link; newsId and classId only reach the
 * points request.
 */
class ShareCallback(private val mUrl: String, val newsId: String? = null, val classId: String? = null) : UMShareListener {

    companion object {
        const val SHARE_POINTS_KEY = "share_points"

        /**
         * 分享成功后按平台和链接领取一次分享积分
         */
        fun takeActionForPoints(share_media: SHARE_MEDIA, url: String, newsId: String? = null, classId: String? = null) {
            //1、key唯一
            val key = "${SharedPreferencesTools.getUserInfo("mobile")}_${url}_${share_media.getName()}"
            // All four checks must pass. Once the observer has stored true under key, the same
            // link shared again to the same platform is skipped, while another platform gives a
            // new key.
            if (AppInfoManager.isPointsEnabled() && AppPointsInfo.isPointsTypeEnabled(AppPointsInfo.ACTION_SHARE) && SharedPreferencesTools.isLoggedIn()
                && !SharedPreferencesTools.getCommonDataBoolean(key, false)
            ) {
                // The zero-second timer only schedules the observer on the main thread; it emits a
                // tick of 0.
                Single.timer(0, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TakeActionForPointsObserver(key, classId, newsId))
            }

        }
    }


    override fun onStart(share_media: SHARE_MEDIA) {
        // This toast is shown on the current foreground activity, unlike the other toasts here.
        MyToast.show(ForegroundManager.getInstance().getCurrentActivity(), "分享中...", 0)
    }

    /**
     * Steps run in order: toast, points claim, event post, server report.
     */
    override fun onResult(plat: SHARE_MEDIA) {
        MyToast.show("分享成功")
        //2、ACTION_SHARE
        takeActionForPoints(plat, mUrl, newsId, classId)
        //3、RxBus
        RxBus.getInstance().post(
            ShareResultEvent(
                1
            )
        )
        //4、上报分享
        if (!TextUtils.isEmpty(mUrl) && SharedPreferencesTools.isLoggedIn()) GlobalScope
            .launch {
                // Each NetworkResponse case is matched and turned into a string.
                when (val response = XhnRmtApi
                    .getService(XhnRmtApiInterface::class.java)
                    .share(ApixhncloudApi.getBaseParams(), mUrl)) {
                    is NetworkResponse.Success -> {
                        response.body.toString()
                    }
                    is NetworkResponse.ApiError -> {
                        response.body.toString()
                    }
                    is NetworkResponse.NetworkError -> response.error.toString()
                    is NetworkResponse.UnknownError -> response.error.toString()
                }
            }
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        MyToast.show("分享失败")
        // Subscribers to ShareResultEvent read -1 as a failed share.
        RxBus.getInstance().post(
            ShareResultEvent(
                -1
            )
        )
    }

    override fun onCancel(share_media: SHARE_MEDIA) {
        // Subscribers read 2 as a cancelled share.
        MyToast.show("取消分享")
        RxBus.getInstance().post(
            ShareResultEvent(
                2
            )
        )
    }

}
