/*
 * Keeps reading history in SharedPreferences as a JSON array; AutoService registers the class as
 * the IHistoryService implementation that ServiceLoader finds.
 */
package cn.com.elrotor.mobile.common.history

import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IHistoryService
import com.google.auto.service.AutoService
import org.json.JSONArray
import org.json.JSONObject

/**
 * 阅读历史：存在 SP 的 newsList 里，JSON 数组，最新的在前，同一条只留一次
 */
@AutoService(IHistoryService::class)
class HistoryServiceImpl : IHistoryService {
    override fun addHistory(newsId: String?, newsListString: String?) {
        // An empty stored value is read as an empty array.
        val old = JSONArray(SharedPreferencesTools.getNewsList().ifEmpty { "[]" })
        val list = JSONArray().put(JSONObject().put("newsId", newsId).put("news", newsListString))
        for (i in 0 until old.length()) {
            // The new entry goes first, followed by the old entries with other ids: a history of
            // [a, b] plus b becomes [b, a].
            if (old.getJSONObject(i).optString("newsId") != newsId) list.put(old.getJSONObject(i))
        }
        SharedPreferencesTools.setNewsList(list.toString())
    }
}
