/*
 * Retrofit declarations for the witness feature, each sent as a form-encoded POST of a field map.
 * Every endpoint appears twice, once plain and once with the Rmt suffix, with the same path,
 * parameters and response type. Any difference between the two therefore lies in the Retrofit
 * instance the interface is created from. Detail and submit are parsed as the common response,
 * channel calls as ChannelListBean, and video calls as WitnessVideoListBean.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 目击者接口，Rmt 结尾的走新湖南服务
 */
public interface WitnessApiInterface {

    @FormUrlEncoded
    @POST("api/witness/detail")
    Observable<VocBaseResponse> getDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/detail")
    Observable<VocBaseResponse> getDetailRmt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/channel/list")
    Observable<ChannelListBean> getChannelList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/channel/list")
    Observable<ChannelListBean> getChannelListRmt(@FieldMap Map<String, String> params);

    /**
     * Channel types come back in the same shape as the channel list.
     */
    @FormUrlEncoded
    @POST("api/witness/channel/types")
    Observable<ChannelListBean> getChannelTypes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/channel/types")
    Observable<ChannelListBean> getChannelTypesRmt(@FieldMap Map<String, String> params);

    /**
     * Status, list and search all return one page of witness videos in the same bean.
     */
    @FormUrlEncoded
    @POST("api/witness/video/status")
    Observable<WitnessVideoListBean> getVideoListByStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/video/status")
    Observable<WitnessVideoListBean> getVideoListByStatusRmt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/video/list")
    Observable<WitnessVideoListBean> getVideoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/video/list")
    Observable<WitnessVideoListBean> getVideoListRmt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/video/search")
    Observable<WitnessVideoListBean> searchVideoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/video/search")
    Observable<WitnessVideoListBean> searchVideoListRmt(@FieldMap Map<String, String> params);

    /**
     * Submit, like detail, reads only the common response fields and has no typed data payload.
     */
    @FormUrlEncoded
    @POST("api/witness/submit")
    Observable<VocBaseResponse> submitWitness(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/submit")
    Observable<VocBaseResponse> submitWitnessRmt(@FieldMap Map<String, String> params);
}
