package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the article page for a share poster.
 */
class SharePosterEvent
