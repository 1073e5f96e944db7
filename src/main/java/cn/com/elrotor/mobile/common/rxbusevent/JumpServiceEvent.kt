package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the main page to show the service tab.
 */
class JumpServiceEvent
