package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the news tab to show the column columnId.
 */
class JumpColumnEvent {
    var columnId: String? = null
}
