/*
 * Response of the login and user info calls; data carries the user's id, token, phone, nickname
 * and photo.
 */
package cn.com.elrotor.loginutil.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * 登录和用户信息接口的结果
 */
class UserInfoPackage : VocBaseResponse() {
    var data: UserInfo? = null

    class UserInfo {
        var uid: String? = null
        var oauth_token: String? = null
        var mobile: String? = null
        var nickname: String? = null
        var photo: String? = null
    }
}
