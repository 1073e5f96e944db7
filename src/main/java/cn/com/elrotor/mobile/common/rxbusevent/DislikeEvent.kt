package cn.com.elrotor.mobile.common.rxbusevent

/**
 * An item the user disliked; lists refresh when item is set.
 */
class DislikeEvent(val item: Any? = null)
