/*
 * Retrofit points endpoints: the config is a suspend GET with a query map, and adding points is a
 * form POST returned as an RxJava Observable, sent only when subscribed.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PointsApiInterface {

    @GET("api/points/config")
    suspend fun getPointsConfig(@QueryMap params: Map<String, String>): PointsConfigBean

    @FormUrlEncoded
    @POST("api/points/add")
    fun addPoints(@FieldMap params: Map<String, String>): Observable<PointsPackage>
}
