/*
 * Loads channels over the network, keeps city columns in memory, pushes tags to
 * ChannelTagInstance, seeds the local subscription table on first run and reports the stored
 * subscriptions as NewsListParams. load routes each NetworkResponse branch to onSuccess or
 * loadFail. onSuccess inserts server channels only into an empty table, then reads the table back
 * for the listener. ComposeBaseApplication.isXhn decides throughout whether Dingyue_list_xhn or
 * Dingyue_list is used.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import android.content.Context
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn
import cn.com.elrotor.mobile.common.services.newslist.NewsListType
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

/**
 * 订阅栏目：从接口取默认栏目；已存的订阅（用户排过的顺序）优先，没有时存入接口的栏目。
 */
class NewsSubscribeModel(listener: IBaseModelListener<List<NewsListParams>?>) :
    MvvmBaseModel<ChannelListBean, List<NewsListParams>?>(false, null, null, listener) {

    /**
     * Success goes to onSuccess as non-cached. Each error branch passes its own message, which may
     * be null, to loadFail.
     */
    override suspend fun load() {
        when (val response = XhnRmtApi.getService(NewsSubscribeApiInterface::class.java)
            .getChannels(ComposeBaseApplication.instance!!.getAppId())) {
            is NetworkResponse.Success -> onSuccess(response.body, false)
            is NetworkResponse.ApiError -> loadFail(response.body?.message)
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    override fun onSuccess(t: ChannelListBean, isFromCache: Boolean) {
        // cityColumns is companion state, so getCityColumn sees the latest load from any instance.
        // Before any load it is empty.
        cityColumns = t.data?.cities ?: emptyList()
        // Tags are pushed per column id. A repeated id calls setClasList again with the later
        // list.
        t.data?.tags?.forEach { (classId, tags) -> ChannelTagInstance.instance.setClasList(classId, tags) }
        val channels = t.data?.channels ?: emptyList()
        if (ComposeBaseApplication.isXhn) {
            // The table is seeded only when it has no rows, so a saved user order is not replaced
            // by the server order. changedRows is passed empty.
            if (queryXhnDingyueList(ComposeBaseApplication.context).isEmpty()) saveDingyueList(channels.toMutableList(), ArrayList())
        } else if (queryDingyueList(ComposeBaseApplication.context).isEmpty()) {
            // Outside Xhn, six fields of each server channel are copied into a new Dingyue_list
            // row.
            val dao = NewsDBHelper.getInstance(ComposeBaseApplication.context).getDBDao(Dingyue_list::class.java)
            channels.forEach { column ->
                dao.create(Dingyue_list().apply {
                    setColumnId(column.getColumnId()); setTitle(column.getTitle()); setUrl(column.getUrl())
                    setType(column.getType()); setIsFixed(column.getIsFixed()); setIsCity(column.getIsCity())
                })
            }
        }
        // The listener gets the rows read back from the table, not the raw server channels. This
        // is null when the table is still empty, for example when the server sent no channels on
        // first run.
        notifyResultToListener(t, getNewsListParams(), isFromCache)
    }

    /**
     * A thrown failure reaches loadFail in the same way as the error responses in load.
     */
    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }

    companion object {
        /**
         * Held only in memory and shared by every model instance.
         */
        private var cityColumns: List<ChannelListBean.CityColumn> = emptyList()

        @JvmStatic
        fun queryXhnDingyueList(context: Context?): List<Dingyue_list_xhn> =
            NewsDBHelper.getInstance(context).getDBDao(Dingyue_list_xhn::class.java).queryForAll()

        @JvmStatic
        fun queryDingyueList(context: Context?): List<Dingyue_list> =
            NewsDBHelper.getInstance(context).getDBDao(Dingyue_list::class.java).queryForAll()

        /**
         * Copies the query result into a new ArrayList so that callers can change it.
         */
        @JvmStatic
        fun getXhnDingyueList(): MutableList<Dingyue_list_xhn> = ArrayList(queryXhnDingyueList(ComposeBaseApplication.context))

        // 栏目 id 即列表的 classId，栏目类型即列表类型（url 栏目为网页）
        @JvmStatic
        fun convertToNewsListParams(list: List<Dingyue_list_base>): List<NewsListParams> = list.mapIndexed { index, data ->
            NewsListParams().apply {
                title = data.getTitle()
                columnId = data.getColumnId()
                // classId repeats columnId, and isShowSubscribePopup compares against that value.
                classId = data.getColumnId()
                url = data.getUrl()
                classType = data.getType()
                newsListType = NewsListType.News.value
                newsListStringType = data.getType()
                fromSubscribe = true
                // Only the first stored row is flagged; rows A, B, C give true, false, false.
                isFirst = index == 0
            }
        }

        @JvmStatic
        fun getNewsListParams(): List<NewsListParams>? {
            val list: List<Dingyue_list_base> = if (ComposeBaseApplication.isXhn) getXhnDingyueList()
            else queryDingyueList(ComposeBaseApplication.context)
            // An empty table yields null rather than an empty list.
            return if (list.isEmpty()) null else convertToNewsListParams(list)
        }

        // 离开文章时：该栏目还没订阅才弹订阅提示
        @JvmStatic
        fun isShowSubscribePopup(channelId: String?): Boolean = getNewsListParams()?.none { it.classId == channelId } ?: true

        // 区划码对应的城市栏目
        @JvmStatic
        fun getCityColumn(areaCode: String): Dingyue_list_xhn? = cityColumns.firstOrNull { it.areaCode == areaCode }?.column

        /**
         * 按 list 的顺序重存订阅表；changedRows（被挤出的旧城市栏目）不在 list 中，随之删去。
         */
        @JvmStatic
        fun saveDingyueList(list: MutableList<Dingyue_list_xhn>, changedRows: ArrayList<Dingyue_list_base>) {
            // Every row is deleted before list is inserted, so the stored order follows list
            // exactly and an empty list leaves the table empty.
            val dao = NewsDBHelper.getInstance(ComposeBaseApplication.context).getDBDao(Dingyue_list_xhn::class.java)
            dao.delete(dao.queryForAll())
            list.forEach { dao.create(it) }
        }
    }
}
