/*
 * Each request starts from ApixhncloudApi's base params plus its own fields. It is sent through a
 * LoginApiInterface, and a BaseObserver forwards the result to the caller's observer. sendSmsCode
 * and logOff first show a loading popup kept in one shared field. Nothing here dismisses it on
 * completion, so callers call dismissLoading. login wraps the caller's observer so that it stores
 * the user and posts login events before passing success on.
 */
package cn.com.elrotor.loginutil

import android.app.Activity
import android.content.Context
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.loginutil.api.LoginApiInterface
import cn.com.elrotor.loginutil.bean.SMSCodePackage
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * 账号接口：短信验证码、手机号+验证码登录、用户信息、注销。登录成功后用户存入 USERINFO。
 */
object LoginUtil {

    /**
     * Only one popup is tracked, and it keeps a reference to the activity that showed it until the
     * field is cleared.
     */
    private var loading: LoadingPopupView? = null

    /**
     * A getter, so every request asks ApixhncloudApi for the service again instead of keeping one.
     */
    private val api: LoginApiInterface
        get() = ApixhncloudApi.getService(LoginApiInterface::class.java)

    /**
     * 发送短信验证码，type：1 登录/注册，4 注销；ticket、randStr 为图形验证码的结果
     */
    @JvmStatic
    fun sendSmsCode(activity: Activity, type: String, phone: String, ticket: String, randStr: String,
                    observer: MvvmNetworkObserver<SMSCodePackage>) {
        showLoading(activity)
        val params = ApixhncloudApi.getBaseParams()
        params["type"] = type
        params["mobile"] = phone
        params["ticket"] = ticket
        params["randstr"] = randStr
        api.sendSmsCode(params).subscribe(BaseObserver(null, observer))
    }

    /**
     * 手机号+验证码登录，成功后保存用户并通知登录状态变化
     */
    @JvmStatic
    fun login(context: Context, phone: String, code: String, observer: MvvmNetworkObserver<UserInfoPackage>) {
        val params = ApixhncloudApi.getBaseParams()
        params["mobile"] = phone
        params["code"] = code
        api.login(params).subscribe(BaseObserver(null, object : MvvmNetworkObserver<UserInfoPackage>() {
            override fun onSuccess(t: UserInfoPackage, isFromCache: Boolean) {
                // If data is null nothing is stored, but both events are still posted and success
                // is still passed on.
                t.data?.let {
                    SharedPreferencesTools.setUserInfo("oauth_token", it.oauth_token)
                    SharedPreferencesTools.setUserInfo("uid", it.uid)
                    SharedPreferencesTools.setUserInfo("mobile", it.mobile)
                    SharedPreferencesTools.setUserInfo("nickname", it.nickname)
                    SharedPreferencesTools.setUserInfo("photo", it.photo)
                }
                // Posted before the caller's onSuccess, after the user fields are written, so
                // subscribers can read the stored user.
                RxBus.getInstance().post(LoginEvent(true))
                RxBus.getInstance().post(UpdateInfoEvent(true))
                observer.onSuccess(t, isFromCache)
            }

            // On failure nothing is stored and no event is posted.
            override fun onFailure(e: ResponseThrowable) {
                observer.onFailure(e)
            }
        }))
    }

    /**
     * 当前登录用户的信息；登录过期时失败码为 20001
     */
    @JvmStatic
    fun getUserInfo(context: Context, observer: MvvmNetworkObserver<UserInfoPackage>) {
        api.getUserInfo(ApixhncloudApi.getBaseParams()).subscribe(BaseObserver(null, observer))
    }

    /**
     * 注销账号
     */
    @JvmStatic
    fun logOff(activity: Activity, code: String, phone: String, observer: MvvmNetworkObserver<VocBaseResponse>) {
        showLoading(activity)
        val params = ApixhncloudApi.getBaseParams()
        params["mobile"] = phone
        params["code"] = code
        api.logOff(params).subscribe(BaseObserver(null, observer))
    }

    private fun showLoading(activity: Activity) {
        // Closes any earlier popup first, so overlapping requests leave only the newest one on
        // screen.
        dismissLoading()
        loading = XPopup.Builder(activity).asLoading("请稍候...").show() as LoadingPopupView
    }

    @JvmStatic
    fun dismissLoading() {
        // Does nothing when no popup is showing. Clearing the field drops the activity reference.
        loading?.dismiss()
        loading = null
    }

    @JvmStatic
    fun release() {
        // Closes any loading popup and drops its activity reference.
        dismissLoading()
    }
}
