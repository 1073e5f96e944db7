package cn.com.elrotor.mobile.common.services.loginutil

/**
 * The user info changed and should be loaded again.
 */
class UpdateInfoEvent(val update: Boolean)
