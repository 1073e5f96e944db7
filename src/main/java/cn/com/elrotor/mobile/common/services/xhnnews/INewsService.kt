package cn.com.elrotor.mobile.common.services.xhnnews

/**
 * The news module.
 */
interface INewsService {
    fun openSpecialChannel()

    // 打开栏目页面；newsType -1 用栏目默认类型
    fun openChannel(channelName: String?, channelId: String?, newsType: Int = -1)

    // 打开栏目，isSubscribe 为 true 时按订阅栏目打开
    fun openColumn(isSubscribe: Boolean, title: String, columnId: String, url: String, type: String, classId: String, newsType: Int)
}
