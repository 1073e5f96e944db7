/*
 * Comment endpoints on ApixhncloudApi. Most calls are suspend functions that take query or form
 * maps and return the shared response envelope; the two packages add a list or a single Comment as
 * data. publishComment posts to the same path as addComment but returns a Call, which the static
 * helper runs synchronously. Any exception, or an unsuccessful reply whose body() is null, comes
 * back as null.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 评论接口（旧接口，成功时 stateCode 为 1）
 */
object CommentApi {

    /**
     * Response whose data is the comment list, or null when the reply has none.
     */
    class CommentListPackage : VocBaseResponse() {
        var data: List<Comment>? = null
    }

    class CommentPackage : VocBaseResponse() {
        var data: Comment? = null
    }

    interface CommentApiInterface {
        // 评论列表：what 0 新闻，1 话题，2 问政，6 湘问，7 某个用户的评论
        @GET("api/comment/list")
        suspend fun getCommentList(@QueryMap map: Map<String, String>): CommentListPackage

        // 一条评论和它的全部回复
        @GET("api/comment/detail")
        suspend fun getCommentDetail(@QueryMap map: Map<String, String>): CommentPackage

        @FormUrlEncoded
        @POST("api/comment/add")
        suspend fun addComment(@FieldMap map: Map<String, String>): VocBaseResponse

        @FormUrlEncoded
        @POST("api/comment/reply")
        suspend fun replyComment(@FieldMap map: Map<String, String>): VocBaseResponse

        @FormUrlEncoded
        @POST("api/comment/like")
        suspend fun likeComment(@FieldMap map: Map<String, String>): VocBaseResponse

        /**
         * Likes and deletes for ZhengWu comments go to separate zhengwu paths, so callers must
         * pick the matching method.
         */
        @FormUrlEncoded
        @POST("api/zhengwu/comment/like")
        suspend fun likeZhengWuComment(@FieldMap map: Map<String, String>): VocBaseResponse

        @FormUrlEncoded
        @POST("api/comment/delete")
        suspend fun deleteComment(@FieldMap map: Map<String, String>): VocBaseResponse

        @FormUrlEncoded
        @POST("api/zhengwu/comment/delete")
        suspend fun deleteZhengWuComment(@FieldMap map: Map<String, String>): VocBaseResponse

        @FormUrlEncoded
        @POST("api/comment/report")
        suspend fun reportComment(@FieldMap map: Map<String, String>): VocBaseResponse

        /**
         * Same path as addComment; it returns a Call so it can run blocking on the caller's
         * thread.
         */
        @FormUrlEncoded
        @POST("api/comment/add")
        fun publishComment(@FieldMap map: Map<String, String>): retrofit2.Call<VocBaseResponse>
    }

    /**
     * Fetched from ApixhncloudApi on each read, not stored here.
     */
    @JvmStatic
    val service: CommentApiInterface
        get() = ApixhncloudApi.getService(CommentApiInterface::class.java)

    /**
     * 发表带图片和位置的评论（阻塞，在IO线程调用）
     */
    @JvmStatic
    fun publishComment(params: Map<String, String>): VocBaseResponse? =
        runCatching { service.publishComment(params).execute().body() }.getOrNull()
}
