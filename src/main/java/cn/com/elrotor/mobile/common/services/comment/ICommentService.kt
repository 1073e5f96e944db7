/*
 * Other modules call this interface for comment actions. The network operations report through a
 * BaseCallbackInterface of VocBaseResponse instead of returning a value, while isCommentEnabled
 * and checkComment answer synchronously.
 */
package cn.com.elrotor.mobile.common.services.comment

import android.content.Context
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface

/**
 * 评论操作，供其他模块使用
 */
interface ICommentService {
    fun requestCommentList(newsId: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    fun replyToComment(commentUniqueId: String, content: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    /**
     * zoneType is an Int here, while isCommentEnabled takes a zone type as a String.
     */
    fun openCommentPage(context: Context, zoneType: Int)

    /**
     * replyIds and mentionIds each arrive as a single string, not as a list.
     */
    fun publishComment(newId: String, content: String, replyIds: String, mentionIds: String, fromPlatform: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    fun isCommentEnabled(zoneType: String): Boolean

    // 一条新闻的评论列表弹窗
    fun showComment(context: Context, newsId: String, commentShowCallBack: CommentShowCallBack)

    /**
     * operationStatus is passed as a String, not as a Boolean.
     */
    fun praiseComment(commentUniqueId: String, operationStatus: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    fun reportComment(commentUniqueId: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    // 点赞评论
    fun likeComment(newsId: String?, commentId: String?, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    /**
     * This mirrors likeComment with the same parameters, for ZhengWu comments.
     */
    fun likeZhengWuComment(newsId: String?, commentId: String?, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    // 删除自己的评论
    fun deleteComment(commentId: String?, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    /**
     * This mirrors deleteComment with the same parameter, for ZhengWu comments.
     */
    fun deleteZhengWuComment(commentId: String?, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    // 评论内容是否可以提交
    fun checkComment(content: String?): Boolean

    // 回复评论
    fun replyComment(newsId: String?, commentId: String?, content: String?, titleHtml: String?, zt: String?, callbackInterface: BaseCallbackInterface<VocBaseResponse>)

    /**
     * It takes a numeric errorID and a context that may be null.
     */
    fun handleError(context: Context?, errorID: Int)
}
