/*
 * Settings of one list with public mutable fields. Every string starts null, and every flag starts
 * false except `needLoadMore`, which starts true.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

/**
 * 一个新闻列表（频道/栏目）的参数，以 json 在页面间传递。
 */
class NewsListParams {
    @JvmField var title: String? = null
    @JvmField var classId: String? = null
    @JvmField var classType: String? = null
    @JvmField var classCode: String? = null
    @JvmField var classAttribute: String? = null
    @JvmField var classExtra: String? = null
    @JvmField var columnId: String? = null
    @JvmField var url: String? = null
    @JvmField var newsListType: String? = null
    @JvmField var newsListStringType: String? = null
    @JvmField var fromSubscribe = false
    @JvmField var isFirst = false
    @JvmField var appSpecific = false
    @JvmField var needLoadMore = true
    @JvmField var isGrid = false
    @JvmField var hasStickyHeader = false
}
