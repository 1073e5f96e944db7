package cn.com.elrotor.mobile.common.rxbusevent

/**
 * The captcha result: an empty ticket means it was not passed.
 */
class VerifyEvent(@JvmField val ticket: String?, @JvmField val randStr: String?)
