package cn.com.elrotor.loginutil.event

/**
 * The phone binding finished; success tells whether it worked.
 */
class BandPhoneEvent(@JvmField val success: Boolean)
