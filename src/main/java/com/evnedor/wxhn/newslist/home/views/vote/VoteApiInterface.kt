/*
 * Retrofit endpoint that posts a vote as a form: the vote id plus the chosen option ids joined
 * into one string.
 */
package com.evnedor.wxhn.newslist.home.views.vote

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.views.vote.beans.VoteBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 投票：提交选中的选项（逗号分隔），返回各选项新的票数和比例
 */
interface VoteApiInterface {
    @FormUrlEncoded
    @POST("api/news/vote")
    suspend fun vote(@Field("voteId") voteId: String, @Field("itemIds") itemIds: String): NetworkResponse<VoteBean>
}
