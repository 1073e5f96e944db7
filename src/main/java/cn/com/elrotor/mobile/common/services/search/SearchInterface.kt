package cn.com.elrotor.mobile.common.services.search

/**
 * A search result tab: the host hands it each keyword.
 */
interface SearchInterface {
    fun submitKeyword(keyword: String?)

    // 释放结果列表
    fun destroy() {}
}
