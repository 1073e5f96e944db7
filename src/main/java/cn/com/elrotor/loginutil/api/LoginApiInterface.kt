/*
 * Retrofit description of four form-encoded POST calls. Each map entry becomes one form field, and
 * each call yields an RxJava Observable of its parsed response.
 */
package cn.com.elrotor.loginutil.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.loginutil.bean.SMSCodePackage
import cn.com.elrotor.loginutil.bean.UserInfoPackage
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApiInterface {

    /**
     * Retrofit rejects a null key or value in the map with an exception.
     */
    @FormUrlEncoded
    @POST("api/user/sms/send")
    fun sendSmsCode(@FieldMap params: Map<String, String>): Observable<SMSCodePackage>

    @FormUrlEncoded
    @POST("api/user/login")
    fun login(@FieldMap params: Map<String, String>): Observable<UserInfoPackage>

    @FormUrlEncoded
    @POST("api/user/info")
    fun getUserInfo(@FieldMap params: Map<String, String>): Observable<UserInfoPackage>

    @FormUrlEncoded
    @POST("api/user/logoff")
    fun logOff(@FieldMap params: Map<String, String>): Observable<VocBaseResponse>
}
