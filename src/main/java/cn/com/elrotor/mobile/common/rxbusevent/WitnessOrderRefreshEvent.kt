package cn.com.elrotor.mobile.common.rxbusevent

/**
 * The witness list order changed.
 */
class WitnessOrderRefreshEvent(val order: Int)
