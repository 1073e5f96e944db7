/*
 * Retrofit interface for the hot search list; every params entry becomes a query parameter, and
 * the result arrives as an RxJava Observable.
 */
package cn.com.elrotor.mobile.xhnnews.api

import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean.BenHot24Bean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface BenShiPinApiInterface {
    // 热搜列表
    @GET("api/search/hot")
    fun getHotSearchList(@QueryMap params: Map<String, String>): Observable<BenHot24Bean>
}
