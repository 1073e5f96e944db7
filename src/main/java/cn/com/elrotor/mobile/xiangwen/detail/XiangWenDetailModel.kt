/*
 * Wraps three calls of XiangWenApiInterface obtained through TsApi: follow status, comment count
 * and the follow action. Each call sends the article id and type with the stored oauth_token, then
 * subscribes the caller's BaseObserver to the result. An empty id or type makes the method return
 * at once without subscribing, so the caller's observer is never called in that case.
 */
package cn.com.elrotor.mobile.xiangwen.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean

/**
 * The value returned by subscribe is not kept, which this suppression allows.
 */
@SuppressLint("CheckResult")
class XiangWenDetailModel {

    /* 判断是否关注 */
    fun fetchFollowStatus(
        id: String,
        type: String,
        callbackInterface: BaseObserver<XiangWenFollowBean>
    ) {
        // Without an id and a type there is nothing to query, and no callback fires.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
            return
        }

        TsApi.getService(XiangWenApiInterface::class.java)
            .getFollowStatus(
                id,
                type,
                SharedPreferencesTools.getUserInfo("oauth_token")
            )
            .subscribe(callbackInterface)
    }

    /* 获取评论数 */
    fun fetchCommentCount(
        id: String,
        type: String,
        callbackInterface: BaseObserver<XiangWenCommentNumBean>
    ) {
        // Same early return. The comment counter then keeps its default view.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
            return
        }

        TsApi.getService(XiangWenApiInterface::class.java)
            .getCommentNum(
                id,
                type,
                SharedPreferencesTools.getUserInfo("oauth_token")
            )
            .subscribe(callbackInterface)
    }

    /* 关注 */
    fun followAuthor(
        id: String,
        type: String,
        callbackInterface: BaseObserver<XiangWenFollowBean>
    ) {
        // Same early return. Any dialog the caller opened before this call is not dismissed by a
        // callback.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
            return
        }

        TsApi.getService(XiangWenApiInterface::class.java)
            .follow(
                id,
                type,
                SharedPreferencesTools.getUserInfo("oauth_token")
            )
            .subscribe(callbackInterface)
    }
}
