package cn.com.elrotor.mobile.common.services.loginutil

import android.content.Context
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.loginutil.bean.UserInfoPackage

/**
 * The login module: its login page and the user pages.
 */
interface ILoginService {
    // 打开登录页面
    fun login(context: Context?)

    // 打开用户主页
    fun openUserPage(context: Context?, uid: String?, isSelf: Boolean)

    // 打开个人中心
    fun openUserCenter(context: Context?)

    // 取当前登录用户的信息，登录过期时失败码为 20001
    fun getUserInfo(context: Context, observer: MvvmNetworkObserver<UserInfoPackage>)
}
