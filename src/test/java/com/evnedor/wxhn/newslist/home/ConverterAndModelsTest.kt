/*
 * Checks the news-list converters and models. XhnRmtNewsListConverterUtil must pick a card type
 * and router for each item JSON and store menus per column, and the module converter must filter
 * modules. NewsListWithBannerComposableModel and FastZhuantiForXhnRmt page against one StubServer
 * shared by the whole class, and the function-menu row is checked too. Models report either
 * through an IBaseModelListener or through their own lists, and awaitResult polls the main looper
 * until a condition yields a non-null value. Menus go into the NewsMenu table of NewsDBHelper,
 * keyed by ColumnID, which the tests query directly.
 */
package com.evnedor.wxhn.newslist.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.functionmenu.FunctionMenuView
import com.evnedor.wxhn.newslist.newslistfragment.views.functionmenu.FunctionMenuViewModel
import org.robolectric.Robolectric
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.MenuForXhnRmt
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.FastZhuantiForXhnRmt
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel
import com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel
import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel
import com.evnedor.wxhn.newslist.home.views.titlelableview.TitleLabelViewModel
import com.evnedor.wxhn.newslist.home.views.tuji.TujiViewModel
import com.evnedor.wxhn.newslist.home.views.vote.VoteComposableModel
import com.evnedor.wxhn.newslist.home.views.zhuantibigpicture.ZhuantiBigPicViewModel
import kotlinx.coroutines.MainScope
import org.junit.AfterClass
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtPageNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastComposableModel
import com.evnedor.wxhn.newslist.home.views.jingxuansmall.JingXuanSmallViewModel
import com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * The converter's item rules, and the list models against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConverterAndModelsTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            KotlinCoroutineBaseNetworkApi.baseUrl = server.baseUrl()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    // 收下 model 的结果
    class Result : IBaseModelListener<List<BaseViewModel>> {
        /**
         * Only the latest list is kept; onLoadFail does nothing, so a failed load shows up as
         * awaitResult running out of time on null data.
         */
        var data: List<BaseViewModel>? = null

        override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult?) {
            this.data = data
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult?) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms each round, and
     * returns the first non-null value; if it is still null at the end, the !! throws. Callers
     * wrap a condition in takeIf, so false becomes null and keeps the loop going.
     */
    private fun <T> awaitResult(result: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < end) {
            idle(); Thread.sleep(20)
        }
        return result()!!
    }

    /**
     * The parse result is forced with !!, so JSON that does not parse fails right here.
     */
    private fun item(json: String) = GsonUtils.fromJson<XhnRmtNewsItem>(json, XhnRmtNewsItem::class.java)!!

    @Test
    fun converterTurnsEachItemTypeIntoItsCardAndRouter() {
        // Each JSON is paired with the card class createViewModel must pick: uiType, newsType and
        // nested fields such as pics, live, topic and vote decide it, and an item with none of
        // them gets the normal news card.
        val cases = mapOf(
            """{"tid":"1","title":"a","url":"u","publishTime":100}""" to NewsNormalViewModel::class.java,
            """{"tid":"2","uiType":"3"}""" to NoPictureViewModel::class.java,
            """{"tid":"3","uiType":"1"}""" to BigPictureViewModel::class.java,
            """{"tid":"4","uiType":"4"}""" to PictureViewModel::class.java,
            """{"tid":"5","uiType":"6","pics":["p1","p2","p3"]}""" to MultiplePicturesViewModel::class.java,
            """{"tid":"6","newsType":"1"}""" to TujiViewModel::class.java,
            """{"tid":"7","newsType":"4","live":{"type":1}}""" to BigPictureViewModel::class.java,
            """{"tid":"8","uiType":"18","title":"label"}""" to TitleLabelViewModel::class.java,
            """{"tid":"9","newsType":"6","classId":"c","topic":{"uiType":"11","news":[{"tid":"9a","title":"b","classId":"c","publishTime":1}]}}""" to ZhuantiBigPicViewModel::class.java,
            """{"tid":"10","newsType":"5","vote":{"id":"v","endTime":2,"startTime":1,"pageSize":10,"text":"","page":1,"type":1,"items":[]}}""" to VoteComposableModel::class.java
        )
        // The JSON is the assertion message, so a failure names its case.
        cases.forEach { (json, type) -> assertEquals(json, type, XhnRmtNewsListConverterUtil.createViewModel(item(json), "c")!!.javaClass) }
        val router = XhnRmtNewsListConverterUtil.buildRouter(item("""{"tid":"1","title":"a","url":"u","publishTime":100,"newsType":"12"}"""))!!
        // The router copies tid into both id and newsId and takes url and publishTime as given,
        // while newsType 12 becomes NewsType.LINK.
        assertEquals(listOf("1", "1", "u", 100L, NewsType.LINK), listOf(router.id, router.newsId, router.url, router.timestamp, router.newsType))
        // With a mediaId, the router id becomes that id followed by _media.
        assertEquals("5_media", XhnRmtNewsListConverterUtil.buildRouter(item("""{"tid":"1","mediaId":"5"}"""))!!.id)
    }

    @Test
    fun b5_collectionWithoutItsDataAndVideoWithoutDurationStillBecomeCards() {
        // Items that lack the data their own type would use still fall back to NewsNormalViewModel
        // and are not dropped.
        listOf("""{"tid":"11","newsType":"10","title":"合辑"}""", """{"tid":"12","title":"小图视频","video":{"videos":[{"url":"v"}]}}""")
            .forEach { json -> assertEquals(json, NewsNormalViewModel::class.java, XhnRmtNewsListConverterUtil.createViewModel(item(json), "c")!!.javaClass) }
    }

    @Test
    fun listPagesUntilAnEmptyPageAndRefreshStartsOver() {
        // The model needs a coroutine scope before it loads; MainScope runs on the main looper
        // that awaitResult idles.
        val viewModel = NewsListWithBannerComposableModel(NewsListParams().apply { classId = "toutiao" })
        viewModel.setCoroutineScope(MainScope())
        // The first page holds 10 items, the next one adds 2 for a total of 12, and a third, empty
        // page ends paging.
        awaitResult { viewModel.getComposableModels().takeIf { it.size == 10 } }
        viewModel.loadNextPage()
        awaitResult { viewModel.getComposableModels().takeIf { it.size == 12 } }
        assertTrue(viewModel.hasMoreData())
        viewModel.loadNextPage()
        awaitResult { viewModel.hasMoreData().takeIf { !it } }
        // refresh starts again from the first page, so the list returns to 10 once isRefreshing is
        // false.
        viewModel.refresh()
        awaitResult { viewModel.getComposableModels().takeIf { it.size == 10 && !viewModel.isRefreshing() } }
        // “不感兴趣”的卡片从列表移除
        RxBus.getInstance().post(RemoveRecyclerviewItemEvent(viewModel.getComposableModels()[0]))
        // Posting RemoveRecyclerviewItemEvent with the first model removes that card, so 10
        // becomes 9.
        awaitResult { viewModel.getComposableModels().takeIf { it.size == 9 } }
    }

    @Test
    fun b8_fastTopicPagesAClassAndSavesItsMenus() {
        val result = Result()
        // FastZhuantiForXhnRmt reports through the Result listener; refresh loads the toutiao
        // class.
        val model = FastZhuantiForXhnRmt(result, "toutiao")
        model.refresh()
        assertEquals(10, awaitResult { result.data }.size)
        // latestId holds the id taken from the loaded page, here t1.
        assertEquals("t1", model.latestId)
        val dao = NewsDBHelper.getInstance(ComposeBaseApplication.context).getDBDao(NewsMenu::class.java)
        // The menus from the loaded page are saved under ColumnID toutiao.
        assertEquals(listOf("爆料", "天气"), dao.queryForEq("ColumnID", "toutiao").map { it.Title })
    }

    @Test
    fun b9_aColumnsStoredMenusAreReplaced() {
        val dao = NewsDBHelper.getInstance(ComposeBaseApplication.context).getDBDao(NewsMenu::class.java)
        // Saving again for c1 replaces its two earlier menus, while saving for c2 leaves c1
        // untouched, so c1 ends with only the new menu.
        XhnRmtNewsListConverterUtil.saveMenus(listOf(MenuForXhnRmt(title = "旧", id = "a"), MenuForXhnRmt(title = "旧2", id = "b")), "c1")
        XhnRmtNewsListConverterUtil.saveMenus(listOf(MenuForXhnRmt(title = "新", id = "c")), "c1")
        XhnRmtNewsListConverterUtil.saveMenus(listOf(MenuForXhnRmt(title = "别的栏目", id = "d")), "c2")
        assertEquals(listOf("新"), dao.queryForEq("ColumnID", "c1").map { it.Title })
    }

    @Test
    fun b16_functionMenuRowShowsTheMenusAndOpensTheTappedOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = FunctionMenuView(activity)
        activity.setContentView(view)
        // Two menus must give two rows; idle lets the RecyclerView lay them out before childCount
        // is read.
        view.setData(FunctionMenuViewModel(listOf(
            NewsMenu().apply { Title = "爆料"; Url = "http://127.0.0.1/baoliao" },
            NewsMenu().apply { Title = "天气"; Url = "http://127.0.0.1/tianqi" })))
        idle()
        val list = view.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals(2, list.childCount)
        // Tapping the second row starts an activity with that menu's Url as the url extra.
        list.getChildAt(1).performClick()
        assertEquals("http://127.0.0.1/tianqi", shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun moduleConverterDropsUnknownEmptyAndUnstyledModulesAndDefaultsTheCityTitle() {
        // Six modules: an unknown type, an empty news list, a JingXuan with style 9, a JingXuan
        // with style 2 and option 1, an untitled CityListCard, and an AiBroadcastModule.
        val page = GsonUtils.fromJson<XhnRmtPageNewsListBean>("""{"data":{"modules":[{"type":"Unknown"},
            {"type":"HeXinYaoWen","data":{"newsList":[]}},
            {"type":"JingXuan","title":"t","data":{"style":"9","newsList":[{"id":"j1","classId":"c"}]}},
            {"type":"JingXuan","title":"t","data":{"style":"2","option":1,"newsList":[{"id":"j2","tid":"j2","classId":"c"}]}},
            {"type":"CityListCard","data":{"newsList":[{"tid":"n1"}]}},
            {"type":"AiBroadcastModule","data":{"count":3,"newsList":[{"tid":"a1","id":"a1"}],"primaryItems":[{"title":"早安"}]}}]}}""", XhnRmtPageNewsListBean::class.java)
        val models = XhnRmtNewsModuleListConverterUtil.convertModules(page, "c")
        // The unknown type, the empty list and the style-9 JingXuan are dropped, leaving three
        // models in module order.
        assertEquals(listOf(JingXuanSmallViewModel::class.java, ListcardViewModel::class.java, AiBroadcastComposableModel::class.java), models.map { it.javaClass })
        // option 1 turns on optionEnabled.
        assertTrue((models[0] as JingXuanSmallViewModel).optionEnabled)
        // The city card has no title of its own, so it gets the default title.
        assertEquals("市州精选", (models[1] as ListcardViewModel).cardTitle)
        val ai = models[2] as AiBroadcastComposableModel
        // count stays the string "3", the single router takes its newsId from the item's tid, and
        // with no secondary items that list is empty.
        assertEquals(listOf("3", "a1", "早安", 0), listOf(ai.count, ai.newsItems.single().router!!.newsId, ai.primaryItems.single().title, ai.secondaryItems.size))
    }
}
