/*
 * A Retrofit interface for the xiangwen endpoints. Each method is one GET with query parameters or
 * one form-encoded POST, and returns an RxJava Observable of the parsed bean. Pages and ids are
 * passed as strings. Retrofit leaves out any query or field whose value is null, so a null
 * oauth_token or other nullable argument sends no such parameter.
 */
package cn.com.elrotor.mobile.xiangwen.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenAddCommentBean
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentBean
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenInteractBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenMessageBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 湘问接口
 */
interface XiangWenApiInterface {

    // 首页：宫格、广播、横幅
    @GET("api/xiangwen/home")
    fun getHomeData(@Query("oauth_token") token: String?): Observable<XiangWenHomeBean>

    // 精选
    @GET("api/xiangwen/jingxuan")
    fun getJingXuan(@Query("page") page: String, @Query("oauth_token") token: String?): Observable<XiangWenHomeBean>

    // 最新反馈
    @GET("api/xiangwen/feedback/latest")
    fun getLatestFeedback(@Query("page") page: String, @Query("cursor") cursor: String?, @Query("oauth_token") token: String?): Observable<XiangWenHomeBean>

    // 记者行动
    @GET("api/xiangwen/reporter/action/list")
    fun getReporterActionList(@Query("type") type: String, @Query("page") page: String, @Query("oauth_token") token: String?): Observable<ReporterActionBean>

    // 投诉列表：kind 为 type（按类型）、mine（我的投诉）、followed（我关注的）
    @GET("api/xiangwen/complaint/list")
    fun getComplaintList(@Query("kind") kind: String, @Query("type") type: String?, @Query("page") page: String, @Query("oauth_token") token: String?): Observable<XiangWenHomeBean>

    // 投诉城市
    @GET("api/xiangwen/city/types")
    fun getCityTypes(@Query("complaint_type") complaintType: String?): Observable<XiangWenCityTypeBean>

    // 提交投诉
    @FormUrlEncoded
    @POST("api/xiangwen/complaint/submit")
    fun submitComplaint(@Field("type") type: String, @Field("complaint_type") complaintType: String?, @Field("content") content: String, @Field("oauth_token") token: String?): Observable<VocBaseResponse>

    /**
     * Sends no token. A null keyword leaves the parameter out. Hits come back in the same
     * XiangWenHomeBean shape as the lists, in data.complaints.
     */
    @GET("api/xiangwen/search")
    fun searchComplaint(@Query("keyword") keyword: String?, @Query("page") page: String): Observable<XiangWenHomeBean>

    /**
     * Asks for the comment count of one item, identified by id together with type.
     */
    @GET("api/xiangwen/comment/num")
    fun getCommentNum(@Query("id") id: String, @Query("type") type: String, @Query("oauth_token") token: String?): Observable<XiangWenCommentNumBean>

    /**
     * Reads whether the current token's user follows the item given by id and type.
     */
    @GET("api/xiangwen/follow/status")
    fun getFollowStatus(@Query("id") id: String, @Query("type") type: String, @Query("oauth_token") token: String?): Observable<XiangWenFollowBean>

    // 关注/取消关注，返回关注后的状态
    @FormUrlEncoded
    @POST("api/xiangwen/follow")
    fun follow(@Field("id") id: String, @Field("type") type: String, @Field("oauth_token") token: String?): Observable<XiangWenFollowBean>

    /**
     * Fetches one page of comments for an item. The caller also supplies a timestamp string, sent
     * as t.
     */
    @GET("api/xiangwen/comment/list")
    fun getCommentList(@Query("page") page: String, @Query("id") id: String, @Query("oauth_token") token: String?, @Query("t") timestamp: String): Observable<XiangWenCommentBean>

    /**
     * Same parameters as getCommentList, but it reads replies instead.
     */
    @GET("api/xiangwen/reply/list")
    fun getReplyList(@Query("page") page: String, @Query("id") id: String, @Query("oauth_token") token: String?, @Query("t") timestamp: String): Observable<XiangWenCommentBean>

    /**
     * Posts a comment on item id. A null content leaves the content field out of the form.
     */
    @FormUrlEncoded
    @POST("api/xiangwen/comment/add")
    fun addComment(@Field("id") id: String, @Field("content") content: String?, @Field("oauth_token") token: String?): Observable<XiangWenAddCommentBean>

    /**
     * Posts a reply, with the same fields and result type as addComment.
     */
    @FormUrlEncoded
    @POST("api/xiangwen/reply/add")
    fun addReply(@Field("id") id: String, @Field("content") content: String?, @Field("oauth_token") token: String?): Observable<XiangWenAddCommentBean>

    // 我的消息（各类消息的入口和未读数）
    @GET("api/xiangwen/message/list")
    fun getMessageList(@Query("version") version: String, @Query("appid") appId: String, @Query("type") type: String, @Query("oauth_token") token: String?): Observable<XiangWenMessageBean>

    // 互动消息：type 0 官方回复，1 互动消息
    @GET("api/xiangwen/interact/list")
    fun getInteractList(@Query("type") type: String, @Query("page") page: String, @Query("oauth_token") token: String?): Observable<XiangWenInteractBean>
}
