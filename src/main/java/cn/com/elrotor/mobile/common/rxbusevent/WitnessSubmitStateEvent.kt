package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Witness submit button state: 0 idle, otherwise submitting.
 */
class WitnessSubmitStateEvent(@JvmField val state: Int)
