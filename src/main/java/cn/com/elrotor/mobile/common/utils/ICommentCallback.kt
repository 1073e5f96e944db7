/*
 * Callback pair for a comment input: onCommentSubmit receives the submitted text, and dismiss
 * signals that the input closed.
 */
package cn.com.elrotor.mobile.common.utils

/**
 * 评论输入框的回调
 */
interface ICommentCallback {
    fun onCommentSubmit(content: String)

    fun dismiss()
}
