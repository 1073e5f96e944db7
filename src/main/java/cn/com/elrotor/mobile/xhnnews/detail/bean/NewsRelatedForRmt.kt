/*
 * Related-news response. Gson maps the JSON key data onto items, so the list is read as items in
 * Kotlin.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.google.gson.annotations.SerializedName

/**
 * 相关新闻接口的返回：接口的 data 即新闻列表
 */
class NewsRelatedForRmt : VocBaseResponse() {
    @SerializedName("data")
    var items: List<XhnRmtNewsItem>? = null
}
