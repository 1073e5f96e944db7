package cn.com.elrotor.mobile.common.services.comment

/**
 * Told when the comment sheet shows and when it goes away.
 */
interface CommentShowCallBack {
    fun show()

    fun dismiss()
}
