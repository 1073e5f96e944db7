package cn.com.elrotor.mobile.common.views.emojicomment

/**
 * 带表情的评论框回调
 */
interface IEmojiCommentCallback {
    /**
     * @param content 输入的文字(含表情)
     * @param gif 选的动图地址，没有为空串
     */
    fun onSubmit(content: String, gif: String)

    fun dismiss()
}
