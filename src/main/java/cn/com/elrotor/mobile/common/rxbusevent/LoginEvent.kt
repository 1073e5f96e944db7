package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Login state changed: true after a login, false after a logout.
 */
class LoginEvent(@JvmField val isLogin: Boolean)
