/*
 * Retrofit declarations of the form-encoded POST requests for the video list and the live list,
 * both parsed into VideoListBean.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.beans.VideoPackage
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 视听页的视频列表和直播列表
 */
interface VideoListApi {
    @FormUrlEncoded
    @POST("api/media/video/list")
    fun getVideoList(@FieldMap params: Map<String, String>): Observable<VideoListBean>

    @FormUrlEncoded
    @POST("api/media/live/list")
    fun getLiveList(@FieldMap params: Map<String, String>): Observable<VideoListBean>
}

/**
 * Adds the list of videos to the common response; data is null when the response lacks it, and
 * VideoFragment then treats the list as empty.
 */
class VideoListBean : VocBaseResponse() {
    var data: List<VideoPackage>? = null
}
