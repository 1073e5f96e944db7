/*
 * Keeps one shared hot-search list for the video search feature and refreshes it each time the app
 * comes back to the foreground. load() asks the BenShiPinApiInterface service from ApixhncloudApi
 * for the list and subscribes a BaseObserver that has this object as both the model and the
 * network observer. onSuccess rebuilds the shared SnapshotStateList in place and gives each item a
 * news-list view model. It then notifies the base model's listeners and posts a
 * HotSearchListUpdateEvent on RxBus. The ForegroundManager listener is registered in init, so
 * foreground refreshes only start once the object has first been accessed.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin

import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListUpdateEvent
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean.BenHot24Bean
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel
import cn.com.elrotor.mobile.xhnnews.api.BenShiPinApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/**
 * 热搜列表
 */
object BenHotSearchInstance : MvvmBaseModel<BenHot24Bean, List<BenHot24ItemViewModel>>(false), ForegroundManager.Listener {
    /**
     * This list instance is never replaced, only cleared and refilled, so Compose code holding the
     * reference from getHotSearchItems() sees every update.
     */
    private val hotSearchItems = SnapshotStateList<BenHot24ItemViewModel>()
    init {
      ForegroundManager.getInstance().addListener(this)
    }

    fun getHotSearchItems(): SnapshotStateList<BenHot24ItemViewModel> {
        return hotSearchItems
    }

    override fun onSuccess(data: BenHot24Bean, fromCache: Boolean) {
        // Clearing comes before the emptiness check, so a response with null or empty data leaves
        // the list empty rather than keeping the old items.
        hotSearchItems.clear()
        if(data.data?.isNotEmpty() == true){
            val newsListBeans = mutableListOf<NewsListBean.NewsItem>()
            for (i in data.data.indices) {
                // Each item is turned into a NewsListBean.NewsItem by a Gson round trip,
                // serialized and then parsed as the other type, so only fields whose JSON names
                // match are carried over; the !! throws if parsing yields null.
                val newsItem =
                    GsonUtils.fromJson(GsonUtils.toJson(data.data[i]), NewsListBean.NewsItem::class.java)!!
                newsListBeans.add(newsItem)
            }
            // View models are matched back to items by position, so the converter is relied on to
            // return one per item in order; for example, three items get viewModels[0], [1] and
            // [2] in that order.
            val viewModels = NewsListConverterUtil.toViewModels(News_list.parseNewsList(newsListBeans))
            for (i in data.data.indices) {
                data.data[i].baseViewModel = viewModels[i]
            }
            hotSearchItems.addAll(data.data)
        }
        // Listeners are notified even when the list came back empty, and then the item argument
        // may be null.
        notifyResultToListener(data,data.data,fromCache)
        // The event is posted after the list has been refilled, so subscribers that read
        // getHotSearchItems() get the new contents.
        RxBus.getInstance().post(HotSearchListUpdateEvent())
    }

    override fun onBackground() {

    }

    // 回到前台时重新拉取热搜
    override fun onForeground() {
        refresh()
    }

    override suspend fun load() {
        val params = ApixhncloudApi.getBaseParams()
        val apiService = ApixhncloudApi.getService(BenShiPinApiInterface::class.java)
        val observable = apiService.getHotSearchList(params)
        // Passing this as MvvmNetworkObserver lets the same singleton receive the response it
        // requested.
        observable.subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onFailure(throwable: ResponseThrowable) {
        // On failure the error is only logged, and hotSearchItems keeps whatever it held before.
        throwable.printStackTrace()
        throwable.message
    }
}
