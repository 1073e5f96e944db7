/*
 * Declares the witness like request twice, plain and Rmt, with identical form-encoded POST
 * annotations and the common response type, so any difference lies in the Retrofit instance used.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 目击者详情：点赞
 */
public interface WitnessDetailApiInterface {

    @FormUrlEncoded
    @POST("api/witness/zan")
    Observable<VocBaseResponse> zan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/witness/zan")
    Observable<VocBaseResponse> zanRmt(@FieldMap Map<String, String> params);
}
