package cn.com.elrotor.mobile.common.rxbusevent

/**
 * The activity (huodong) data changed; the news tab reloads it.
 */
class HuodongEvent
