/*
 * Implements ILoginService, registered for ServiceLoader lookup through AutoService. Each method
 * hands off elsewhere: login starts LoginActivity, the user page opens the common service's
 * comment activity, the user center posts a tab jump on RxBus, and user info goes to LoginUtil.
 */
package cn.com.elrotor.loginutil

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import com.google.auto.service.AutoService

/**
 * 登录模块对外的服务
 */
@AutoService(ILoginService::class)
class LoginServiceImpl : ILoginService {

    override fun login(context: Context?) {
        context ?: return
        val intent = Intent(context, LoginActivity::class.java)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    // 用户主页：评论页按 uid 列出该用户的评论
    override fun openUserPage(context: Context?, uid: String?, isSelf: Boolean) {
        // A non-Activity context is passed as null, and a null uid becomes an empty string.
        SPIInstance.commonService.startCommentActivity(context as? Activity, uid = uid ?: "")
    }

    // 个人中心是首页的"我的"页（tab id 5）
    override fun openUserCenter(context: Context?) {
        // The jump happens only if a JumpTabMsgEvent subscriber is registered when this posts.
        RxBus.getInstance().post(JumpTabMsgEvent(5))
    }

    override fun getUserInfo(context: Context, observer: MvvmNetworkObserver<UserInfoPackage>) {
        LoginUtil.getUserInfo(context, observer)
    }
}
