package cn.com.elrotor.mobile.common.rxbusevent

/**
 * A comment was published or deleted; isSuccess tells whether the server took it.
 */
class PublishEvent @JvmOverloads constructor(@JvmField var isSuccess: Boolean = false)
