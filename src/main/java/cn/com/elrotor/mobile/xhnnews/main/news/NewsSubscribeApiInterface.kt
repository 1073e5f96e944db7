/*
 * Declares the channel-list GET and its response. data carries the default channels, city columns
 * per area code, and a map from column id to tag lists. Every part is nullable, so readers fall
 * back to empty.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 新闻首页的栏目
 */
interface NewsSubscribeApiInterface {
    @GET("api/news/channels")
    suspend fun getChannels(@Query("appId") appId: String): NetworkResponse<ChannelListBean>
}

/**
 * 默认订阅的栏目、各城市的城市栏目（按区划码）和栏目的二级标签（按栏目 id）
 */
class ChannelListBean : VocBaseResponse() {
    var data: Data? = null

    class Data(
        val channels: List<Dingyue_list_xhn>? = null,
        val cities: List<CityColumn>? = null,
        val tags: Map<String, List<ChannelTagInstance.Tag>>? = null
    )

    /**
     * Pairs an area code with the column that NewsSubscribeModel.getCityColumn returns for it.
     */
    class CityColumn(val areaCode: String? = null, val column: Dingyue_list_xhn? = null)
}
