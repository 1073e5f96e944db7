package cn.com.elrotor.mobile.common.services

/**
 * The read history: newsListString is the item as JSON.
 */
interface IHistoryService {
    fun addHistory(newsId: String?, newsListString: String?)
}
