/*
 * Retrofit interface that fetches one topic by id, with the beans it decodes into: a topic with an
 * origin number, a title and tags, each tag having a type and its news items.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 专题接口：专题的各分组及每组的前几条
 */
interface ZhuantiApiInterface {
    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance the
     * service is created from.
     */
    @GET("api/zhuanti/detail")
    suspend fun getZhuanti(@Query("id") id: String): NetworkResponse<ZhuantiBean>
}

class ZhuantiBean : VocBaseResponse() {
    var data: Data? = null

    class Data(val id: String? = null, val from: Int = 0, val title: String? = null, val tagList: List<Tag>? = null)

    class Tag(val id: String? = null, val type: Int = 0, val title: String? = null, val newsList: List<XhnRmtNewsItem>? = null)
}
