/*
 * Detail response whose data field holds the article, or null when it is absent.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * 新闻详情接口的返回
 */
class NewsDetailBeanForRmt : VocBaseResponse() {
    var data: Data? = null
}
