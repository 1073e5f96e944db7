package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks for the witness personal page.
 */
class JumpWitnessPersonal
