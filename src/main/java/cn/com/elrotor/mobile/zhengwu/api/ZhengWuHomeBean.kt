/*
 * Response for the ZhengWu home page; ads and items default to empty lists, and items reuse
 * WZDetailBean.Data rows.
 */
package cn.com.elrotor.mobile.zhengwu.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.db.tables.News_ad

/**
 * 政务/服务页的数据：轮播广告和问政列表
 */
class ZhengWuHomeBean : VocBaseResponse() {
    var data: Data? = null

    class Data {
        var ads: List<News_ad> = listOf()
        var items: List<WZDetailBean.Data> = listOf()
    }
}
