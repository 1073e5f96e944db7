/*
 * Sends comment actions to CommentApi. Each public method turns its arguments into a parameter map
 * and hands it, with the service method to call, to request. request merges the map over the base
 * parameters and runs the call on the main scope. It reports success when stateCode or
 * oldStateCode is 1, and otherwise reports failure with errorID set to stateCode; a thrown
 * exception becomes a failure with a fixed network-error message. onFinish follows either outcome.
 * The companion holds static helpers for an expired login and for opening the comment list.
 */
package cn.com.elrotor.mobile.common.commonview.comment.model

import android.content.Context
import android.content.Intent
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 评论的请求：发表、回复、点赞、删除、举报。结果在主线程交给回调，stateCode 为 1 算成功
 */
class CommentModel {

    companion object {
        // 登录过期
        const val LOGIN_EXPIRED = 20001

        /**
         * 登录过期时清掉本地登录信息并去登录
         */
        @JvmStatic
        fun handleErrorCode(context: Context, errorID: Int) {
            // Other error codes do nothing here.
            if (errorID == LOGIN_EXPIRED) {
                // Local user info is cleared and a logged-out LoginEvent is posted before the
                // login screen opens, so subscribers switch to the logged-out state.
                SharedPreferencesTools.clearUserInfo(context)
                RxBus.getInstance().post(LoginEvent(false))
                SPIInstance.loginService.login(context)
            }
        }

        // 打开某个栏目的评论列表
        @JvmStatic
        fun openCommentPage(context: Context, zoneType: Int) {
            val intent = Intent(context, CommentActivity::class.java)
            // No beginComment extra is set, so the page opens without the comment box.
            intent.putExtra("zt", zoneType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun isCommentEnabled(zoneType: String): Boolean = true
    }

    /**
     * call is a suspend extension on the service interface, so each caller picks the endpoint with
     * a lambda such as { addComment(it) }.
     */
    private fun request(
        callback: BaseCallbackInterface<VocBaseResponse>,
        params: Map<String, String>,
        call: suspend CommentApi.CommentApiInterface.(Map<String, String>) -> VocBaseResponse
    ) {
        val map = ApixhncloudApi.getBaseParams()
        // putAll runs after the base parameters, so a caller key with the same name replaces the
        // base value.
        map.putAll(params)
        MainScope().launch {
            try {
                val response = CommentApi.service.call(map)
                // oldStateCode is checked as well, so either code being 1 counts as success.
                if (response.stateCode == 1 || response.oldStateCode == 1) {
                    callback.onSuccess(response)
                } else {
                    // Copies stateCode into errorID so a failure handler can pass it to
                    // handleErrorCode; for example, 20001 leads to a fresh login.
                    response.errorID = response.stateCode
                    callback.onFailure(response)
                }
            } catch (e: Exception) {
                // The exception itself is dropped. The callback gets a new response with only this
                // message set.
                callback.onFailure(VocBaseResponse().apply { message = "网络错误，请稍后重试" })
            }
            callback.onFinish()
        }
    }

    // 普通评论，zt 为栏目
    fun addComment(newsId: String, content: String, zt: String, gif: String, callback: BaseCallbackInterface<VocBaseResponse>) {
        request(callback, mapOf("id" to newsId, "content" to content, "zt" to zt, "gif" to gif)) { addComment(it) }
    }

    // 湘问评论
    fun addNewsComment(newsId: String, content: String, type: String, callback: BaseCallbackInterface<VocBaseResponse>) {
        // Uses the same addComment endpoint as an ordinary comment, with what 6 and type selecting
        // this kind.
        request(callback, mapOf("id" to newsId, "content" to content, "type" to type, "what" to "6")) { addComment(it) }
    }

    // 第一页评论
    fun requestCommentList(newsId: String, callback: BaseCallbackInterface<VocBaseResponse>) {
        // Fixed to what 0 with no page parameter, so this returns the server's default page.
        request(callback, mapOf("id" to newsId, "what" to "0")) { getCommentList(it) }
    }

    fun replyToComment(commentId: String, content: String, callback: BaseCallbackInterface<VocBaseResponse>) {
        // Delegates with an empty news_id.
        replyComment("", commentId, content, callback)
    }

    fun replyComment(newsId: String?, commentId: String?, content: String?, callback: BaseCallbackInterface<VocBaseResponse>) {
        // Null arguments are sent as empty strings rather than left out of the map.
        request(callback, mapOf("news_id" to (newsId ?: ""), "id" to (commentId ?: ""), "content" to (content ?: ""))) { replyComment(it) }
    }

    fun publishComment(newsId: String, content: String, replyIds: String, mentionIds: String, callback: BaseCallbackInterface<VocBaseResponse>) {
        request(callback, mapOf("id" to newsId, "content" to content, "reply_ids" to replyIds, "mention_ids" to mentionIds)) { addComment(it) }
    }

    fun praiseComment(commentId: String, status: String, callback: BaseCallbackInterface<VocBaseResponse>) {
        // status is passed through unchanged, and unlike likeComment below, no news_id is sent.
        request(callback, mapOf("id" to commentId, "status" to status)) { likeComment(it) }
    }

    fun likeComment(newsId: String?, commentId: String?, zhengWu: Boolean, callback: BaseCallbackInterface<VocBaseResponse>) {
        val params = mapOf("news_id" to (newsId ?: ""), "id" to (commentId ?: ""))
        // zhengWu only picks the endpoint; both branches send the same parameters.
        if (zhengWu) request(callback, params) { likeZhengWuComment(it) } else request(callback, params) { likeComment(it) }
    }

    fun deleteComment(commentId: String?, zhengWu: Boolean, callback: BaseCallbackInterface<VocBaseResponse>) {
        val params = mapOf("id" to (commentId ?: ""))
        // zhengWu picks deleteZhengWuComment or deleteComment with the same single id parameter.
        if (zhengWu) request(callback, params) { deleteZhengWuComment(it) } else request(callback, params) { deleteComment(it) }
    }

    fun reportComment(commentId: String, callback: BaseCallbackInterface<VocBaseResponse>) {
        request(callback, mapOf("id" to commentId)) { reportComment(it) }
    }
}
