/*
 * Other modules use this interface to open news pages and to check, add or remove an article's
 * server-side favourite. The favourite calls return nothing and report through an
 * MvvmNetworkObserver.
 */
package cn.com.elrotor.mobile.common.services.xhnnews

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * The news module.
 */
interface INewsService {
    fun openSpecialChannel()

    // 打开栏目页面；newsType -1 用栏目默认类型
    fun openChannel(channelName: String?, channelId: String?, newsType: Int = -1)

    // 打开栏目，isSubscribe 为 true 时按订阅栏目打开
    fun openColumn(isSubscribe: Boolean, title: String, columnId: String, url: String, type: String, classId: String, newsType: Int)

    // 打开读报页（电子报）
    fun openNewspaper()

    // 文章的服务端收藏（需登录）：收藏状态（XhnFavBaseBean）、收藏、取消收藏
    fun checkFavorite(newsId: String?, url: String?, title: String?, observer: MvvmNetworkObserver<VocBaseResponse>)

    /**
     * It takes the same three identifiers as checkFavorite, and the outcome arrives on the
     * observer.
     */
    fun addFavorite(newsId: String?, url: String?, title: String?, observer: MvvmNetworkObserver<VocBaseResponse>)

    /**
     * It takes the same identifiers as addFavorite, and the outcome also arrives on the observer.
     */
    fun deleteFavorite(newsId: String?, url: String?, title: String?, observer: MvvmNetworkObserver<VocBaseResponse>)
}
