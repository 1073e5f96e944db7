package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the news tab to show the XiangWen column.
 */
class JumpXiangWenEvent
