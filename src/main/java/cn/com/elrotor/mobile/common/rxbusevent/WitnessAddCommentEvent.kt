/*
 * Event object carrying one witnessId string, fixed once at construction.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class WitnessAddCommentEvent constructor(val witnessId: String)
