package cn.com.elrotor.mobile.common.services.newslist

/**
 * Kinds of news list.
 */
enum class NewsListType(val value: String) {
    News("news")
}
