package cn.com.elrotor.mobile.common.rxbusevent

/**
 * A share outcome: 1 success, -1 error, 2 cancel.
 */
class ShareResultEvent(val result: Int)
