/*
 * Pages through a channel's videos in recommended order ("0") on top of MvvmBaseModel, which
 * drives paging and calls load. Each success adds the page to witnesses and updates total, hasMore
 * and cursor. It then passes the page's view models to the listener.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel

/**
 * 一个频道（有二级频道时取二级频道）的目击者视频，按页加载，每页的条目交给 listener
 */
class WitnessPersonalVideoListModelV2 @JvmOverloads constructor(
    listener: IBaseModelListener<List<BaseViewModel>>,
    private var channelId: String?,
    private val secondaryId: String? = null
) : MvvmBaseModel<WitnessVideoListBean, List<BaseViewModel>>(true, null, null, listener) {

    @JvmField var total = 0
    // 下一页的页码
    @JvmField var pageToken: String? = null
    // 已加载的最后一条的 id
    @JvmField var cursor: String? = null
    @JvmField val witnesses = ArrayList<Witness>()
    @JvmField var hasMore = true

    fun load(channelId: String?) {
        this.channelId = channelId
        refresh()
    }

    fun loadMore() = loadNextPage()

    /**
     * When secondaryId is set it always wins, so load(channelId) then has no effect on the
     * request.
     */
    override suspend fun load() {
        WitnessApi.getVideoListByClassAndOrder(secondaryId ?: channelId, "0", pageNumber, null, BaseObserver(this, this))
    }

    override fun onSuccess(t: WitnessVideoListBean, isFromCache: Boolean) {
        if (isFirstPage()) witnesses.clear()
        val page = t.data ?: emptyList()
        witnesses.addAll(page)
        total = witnesses.size
        // An empty page ends paging.
        hasMore = page.isNotEmpty()
        cursor = witnesses.lastOrNull()?.id
        notifyResultToListener(t, page.map { WitnessVideoViewModel(it) }, isFromCache)
        // Set after the listener is notified, from pageNumber as it stands then.
        pageToken = pageNumber.toString()
    }

    override fun onFailure(e: ResponseThrowable) {
        // Failures reach loadFail with only the message.
        loadFail(e.message)
    }
}
