/*
 * Keeps the Compose state for the subscribed-column tabs of the news screen: the column list, the
 * selected tab, the empty and new-column flags, header visibility and a cached banner. Column
 * lists arrive through the onLoadFinish and onLoadFail callbacks, or from
 * NewsSubscribeModel.getNewsListParams when a DingyueChangeEvent arrives on RxBus. Location
 * results go through syncCurrentCity and prependCityColumn, which rewrite the stored order and
 * then post a DingyueChangeEvent so the tabs are reloaded. Several tab selections are posted to
 * the main looper with a delay instead of being applied at once. The RxBus registration made in
 * init is undone in onCleared.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.DingyueColumnPopupWindowEvent
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.services.newslist.NewsListType
import cn.com.elrotor.mobile.network.environment.LocationSuccessEvent
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity
import com.lxj.xpopup.XPopup

import java.util.Timer
import java.util.TimerTask

class NewsSubscribeComposableModel : ViewModel(), IBaseModelListener<List<NewsListParams>?> {

    companion object {
        /**
         * Selects the tab whose columnId equals the event's. The scan does not stop, so with
         * duplicate ids the last match wins; a null or empty id, or no match, leaves the selection
         * unchanged.
         */
        private fun selectJumpColumn(event: JumpColumnEvent, owner: NewsSubscribeComposableModel) {
            if (!event.columnId.isNullOrEmpty()) {
                owner.subscribedColumns.forEachIndexed { index, params ->
                    if (params.columnId == event.columnId) {
                        owner.selectedIndex.value = index
                    }
                }
            }
        }

        /**
         * Selects the second tab (index 1) only when there are at least two columns; with zero or
         * one column the selection is untouched.
         */
        private fun selectDefaultTab(owner: NewsSubscribeComposableModel) {
            if (owner.subscribedColumns.size > 1) {
                owner.selectedIndex.value = 1
            }
        }

        /**
         * Applies the same rule as selectDefaultTab and is used for the appid check in
         * applyRegionTabRules.
         */
        private fun selectDefaultTabAfterAppCheck(owner: NewsSubscribeComposableModel) {
            if (owner.subscribedColumns.size > 1) {
                owner.selectedIndex.value = 1
            }
        }

        /**
         * When more columns are shown than rows are stored for the current build, the selection
         * moves to the stored count whatever it was. For example, 5 stored rows and 7 columns set
         * selectedIndex to 5, while a count of 0 leaves it alone.
         */
        private fun clampSelectedIndex(owner: NewsSubscribeComposableModel) {
            val count = if (ComposeBaseApplication.isXhn) {
                NewsSubscribeModel.queryXhnDingyueList(ComposeBaseApplication.context).size
            } else {
                NewsSubscribeModel.queryDingyueList(ComposeBaseApplication.context).size
            }
            if (count != 0 && owner.subscribedColumns.size > count) {
                owner.selectedIndex.value = count
            }
        }
    }

    /**
     * Receives this view model as its argument; refresh delegates to it.
     */
    private val model = NewsSubscribeModel(this)
    var selectedIndex = mutableStateOf(0)
    var showEmpty = mutableStateOf(false)
    var showNewColumn = mutableStateOf(false)
    /**
     * Set to false while the list scrolls, and set back to true by the timer in
     * hideHeaderTemporarily.
     */
    var headerVisible = mutableStateOf(true)
    var huodong = mutableStateOf<Huodong?>(null)
    /**
     * The UI observes this snapshot list. It is replaced wholesale with clear then addAll, except
     * in applyRegionTabRules, which edits newsListStringType on items in place.
     */
    val subscribedColumns = mutableStateListOf<NewsListParams>()
    /**
     * Holds the pending header-restore timer, so that a newer scroll or onCleared can cancel it.
     */
    private var resumeTimer: Timer? = null

    /**
     * The property initializers above run first because they are declared earlier, so
     * subscribedColumns already exists here. Only the Xhn build fills it from stored rows at
     * construction, and an empty stored list leaves it empty.
     */
    init {
        if (ComposeBaseApplication.isXhn) {
            val dingyue_list_xhns = NewsSubscribeModel.getXhnDingyueList()
            if (!dingyue_list_xhns.isNullOrEmpty()) {
                subscribedColumns.apply {
                    clear()
                    addAll(NewsSubscribeModel.convertToNewsListParams(dingyue_list_xhns))
                }
            }
        }
        // Registering lets the @Subscribe methods below receive events; it is paired with
        // unregister in onCleared.
        RxBus.getInstance().register(this)
        syncCityChannel()
        loadHuodong()
    }

    fun loadHuodong() {
        val json = SharedPreferencesTools.getHuodong()
        // An empty cached value skips parsing. A parse that throws or returns null also keeps the
        // previous huodong.
        if (!TextUtils.isEmpty(json)) {
            try {
                when (val huodong = GsonUtils.fromJson<Huodong>(json, Huodong::class.java)) {
                    is Huodong -> this.huodong.value = huodong
                }
            } catch (e: Exception) {
                // malformed cached data is ignored
            }
        }
    }

    /**
     * Only position 0 is flagged isFirst. newsListType is always News, and the row's own type
     * string goes to newsListStringType instead.
     */
    fun toNewsListParams(data: Dingyue_list_xhn, position: Int): NewsListParams {
        
        return NewsListParams().apply {
            this.title = data.getTitle()
            this.columnId = data.getColumnId()
            this.url = data.getUrl()
            this.newsListType = NewsListType.News.value
            this.newsListStringType = data.getType()
            this.fromSubscribe = true
            this.isFirst = position == 0
        }
    }

    @Subscribe
    fun onListScroll(event: ListScrollEvent) {
        // Each scrolling event hides the header and restarts the countdown, so the header comes
        // back only after 1500 ms with no further scrolling events.
        if (event.isScrolling) {
            headerVisible.value = false
            hideHeaderTemporarily()
        }
    }

    /**
     * 订阅变化事件
     */
    @Subscribe
    fun onDingyueChange(event: DingyueChangeEvent) {
        // A null or empty result keeps the tabs already on screen instead of clearing them, and
        // selectedIndex is not adjusted here.
        var result = NewsSubscribeModel.getNewsListParams()
        if (!result.isNullOrEmpty()) {
            subscribedColumns.apply {
                clear()
                addAll(result)
            }
        }
    }

    /**
     * 离开文章时它的栏目还没订阅：弹订阅提示，订阅后加到订阅栏目末尾
     */
    @Subscribe
    fun onDingyueColumnPopupWindow(event: DingyueColumnPopupWindowEvent) {
        // Nothing happens when there is no foreground activity or outside the Xhn build. On
        // confirm, the column is appended to the stored list and saved with no changed rows, and
        // the DingyueChangeEvent then makes onDingyueChange reload the tabs.
        val activity = ForegroundManager.getInstance().getCurrentActivity() ?: return
        if (!ComposeBaseApplication.isXhn) return
        XPopup.Builder(activity).asConfirm("订阅栏目", "订阅「${event.className}」，在首页直接看它的新闻", "取消", "订阅", {
            val dingyueList = NewsSubscribeModel.getXhnDingyueList()
            dingyueList.add(Dingyue_list_xhn().apply { setColumnId(event.classId); setTitle(event.className) })
            NewsSubscribeModel.saveDingyueList(dingyueList, ArrayList())
            RxBus.getInstance().post(DingyueChangeEvent())
        }, null, false).show()
    }

    @Subscribe
    fun onDisNewColumn(event: DisNewColumnEvent) {
        showNewColumn.value = false
    }

    @Subscribe
    fun onHuodongEvent(event: HuodongEvent) {
        loadHuodong()
    }

    @Subscribe
    fun onJumpColumn(event: JumpColumnEvent) {
        // The selection runs on the main thread 300 ms after the event instead of during delivery.
        Handler(Looper.getMainLooper()).postDelayed({
            selectJumpColumn(event, this)
        }, 300)
    }

    @Subscribe
    fun onJumpXiangWen(event: JumpXiangWenEvent) {
        // Unlike selectJumpColumn, this returns at the first column with the fixed id, so the
        // earliest match wins; with no match the selection stays as it is.
        subscribedColumns.forEachIndexed { index, params ->
            if ("xhn_2638" == params.columnId) {
                selectedIndex.value = index
                return
            }
        }
    }

    @Subscribe
    fun onShowNewColumn(event: ShowNewColumnEvent) {
        showNewColumn.value = true
    }

    @Subscribe
    fun onLocationSuccess(event: LocationSuccessEvent) {
        // The city column is placed first, and then the city live data is synced to the stored
        // city info.
        syncCurrentCity()
        syncCityChannel()
    }

    /**
     * Places the city column right after the fixed columns and saves the new order.
     */
    fun prependCityColumn(cityColumn: Dingyue_list_xhn): Boolean {
        // Returning false means nothing was saved.
        if (!ComposeBaseApplication.isXhn) return false
        val dingyueList = NewsSubscribeModel.getXhnDingyueList()
        val changedRows = ArrayList<Dingyue_list_base>()
        // insertIndex ends as the number of leading fixed rows, for example 2 for [F, F, A, B]. A
        // fixed row that already holds this column stops the method.
        var insertIndex = 0
        while (insertIndex < dingyueList.size && dingyueList[insertIndex].getIsFixed() == 1) {
            if (dingyueList[insertIndex].getColumnId() == cityColumn.getColumnId()) return false
            insertIndex++
        }
        // After the loop insertIndex never exceeds the size, so this returns false only when the
        // row just past the fixed ones is already this column. A list made only of fixed rows
        // continues with insertIndex equal to its size.
        if (dingyueList.size != insertIndex && (dingyueList.size <= insertIndex || dingyueList[insertIndex].getColumnId() == cityColumn.getColumnId())) {
            return false
        }

        cityColumn.setIsCity(1)
        var removedTopColumn = false
        // Any existing copy of the column found here lies past insertIndex.
        for (index in dingyueList.indices) {
            if (dingyueList[index].getColumnId() == cityColumn.getColumnId()) {
                dingyueList.removeAt(index)
                // An older city column in the slot takes the new column's former place. For [F, F,
                // Old, A, New, B] with index 4, the two removals leave [F, F, A, B], add(3, Old)
                // gives [F, F, A, Old, B], and the final insert yields [F, F, New, A, Old, B].
                // index - 1 accounts for the shift caused by removing Old.
                if (dingyueList.size > insertIndex && dingyueList[insertIndex].getIsCity() == 1) {
                    val oldCity = dingyueList.removeAt(insertIndex)
                    oldCity.setIsCity(0)
                    changedRows.add(oldCity)
                    dingyueList.add(index - 1, oldCity)
                }
                removedTopColumn = true
                break
            }
        }
        // When the column was not already subscribed, an older city column in the slot is
        // unflagged and dropped from the list, but it is still passed in changedRows.
        if (!removedTopColumn && dingyueList.size > insertIndex && dingyueList[insertIndex].getIsCity() == 1) {
            val changed = dingyueList[insertIndex]
            changed.setIsCity(0)
            changedRows.add(changed)
            dingyueList.removeAt(insertIndex)
        }
        dingyueList.add(insertIndex, cityColumn)
        NewsSubscribeModel.saveDingyueList(dingyueList, changedRows)
        return true
    }

    fun hideHeaderTemporarily() {
        // Cancelling first keeps only one restore pending, so the 1500 ms delay counts from the
        // latest call.
        cancelResumeTimer()
        resumeTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // This runs on the Timer's own thread, not on the main looper.
                    headerVisible.value = true
                }
            }, 1500L)
        }
    }

    /**
     * Does nothing when no timer is pending; otherwise it stops the timer and drops the reference.
     */
    fun cancelResumeTimer() {
        resumeTimer?.apply {
            cancel()
            resumeTimer = null
        }
    }

    fun syncCityChannel() {
        if (!ComposeBaseApplication.isXhn) return
        // Index 0 of the stored city info is compared with the live data's city, and index 4 with
        // its district. A difference in either, including a null live-data value against a
        // non-null stored one, passes both stored values to changeCity.
        if (SharedPreferencesTools.getCurrentCityInfo()[0] != ChangeCityColumnLiveData.getInstance().value?.city ||
            SharedPreferencesTools.getCurrentCityInfo()[4] != ChangeCityColumnLiveData.getInstance().value?.district
        ) {
            ChangeCityColumnLiveData.getInstance().changeCity(
                SharedPreferencesTools.getCurrentCityInfo()[0],
                SharedPreferencesTools.getCurrentCityInfo()[4]
            )
        }
    }

    fun applyRegionTabRules() {
        val context = ComposeBaseApplication.context!!
        // With isBenShiPin set, columns matching benKeColumnId ignoring case switch to the
        // BEN_KE_HOME type, and the second tab is selected 10 ms later.
        if (context.resources.getBoolean(R.bool.isBenShiPin)) {
            subscribedColumns.forEach { params ->
                if ("${ColumnActivity.benKeColumnId}".equals(params.columnId, true)){
                    params.newsListStringType = NewsListStringType.BEN_KE_HOME.type
                }
            }
            Handler(Looper.getMainLooper()).postDelayed({
                selectDefaultTab(this)
            }, 10)
        }
        // A matching appid also selects the second tab after 10 ms, and both rules can fire in the
        // same call.
        if (context.resources.getString(R.string.appid) == "77") {
            Handler(Looper.getMainLooper()).postDelayed({
                selectDefaultTabAfterAppCheck(this)
            }, 10)
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelResumeTimer()
        RxBus.getInstance().unregister(this)
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<NewsListParams>?, vararg pageResult: PagingResult) {
        // A null or empty result keeps the current columns and showEmpty, but the three steps
        // below still run.
        if (!data.isNullOrEmpty()) {
            subscribedColumns.clear()
            subscribedColumns.addAll(data)
            showEmpty.value = false
        }
        // This must follow the replacement, because syncCurrentCity returns early while
        // subscribedColumns is empty.
        syncCurrentCity()
        scheduleCityCountCheck()
        applyRegionTabRules()
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult) {
        // The fallback applies only when nothing is shown yet: stored params fill the list, or
        // showEmpty is set when there are none.
        if (subscribedColumns.isEmpty()) {
            var data = NewsSubscribeModel.getNewsListParams()
            if (!data.isNullOrEmpty()) {
                showEmpty.value = false
                subscribedColumns.addAll(data)
            } else {
                showEmpty.value = true
            }
        }
        // The toast is shown on every failure, with whatever message the response carries.
        MyToast.show(errorBean?.message)
    }

    fun scheduleCityCountCheck() {
        // Only in big-screen mode does clampSelectedIndex run, one second later on the main
        // looper.
        if (SharedPreferencesTools.isXhnBigScreenModeEnabled()) {
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                clampSelectedIndex(this)
            }, 1000L)
        }
    }

    fun refresh() {
        model.refresh()
    }

    fun syncCurrentCity() {
        if (!ComposeBaseApplication.isXhn) return
        // Nothing is done for non-Xhn builds, before any column is shown, or in big-screen mode.
        if (subscribedColumns.isEmpty()) return
        if (SharedPreferencesTools.isXhnBigScreenModeEnabled()
        ) {
            return
        }
        // Index 6 of the stored city info is the key passed to getCityColumn; if it is null or
        // empty, the method stops.
        val currentAreaCode = SharedPreferencesTools.getCurrentCityInfo()[6] ?: return
        if (TextUtils.isEmpty(currentAreaCode)) return
        val cityColumn = NewsSubscribeModel.getCityColumn(currentAreaCode)
        // A missing or fixed city column leaves the order alone.
        if (cityColumn == null || cityColumn.getIsFixed() == 1) return
        // Only a saved reorder posts the event, which this class's onDingyueChange handles by
        // reloading the tabs.
        if (prependCityColumn(cityColumn)) {
            val event = DingyueChangeEvent()
            RxBus.getInstance().post(event)
        }
    }
}
