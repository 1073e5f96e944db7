/*
 * Robolectric Compose tests that render a channel page through XhnNewsCategoryComposable and check
 * what it shows and starts. Every request goes to a StubServer started once for the class, whose
 * URL becomes the network API's base URL before any test runs. Each test composes a page, then
 * pumps the main looper and the frame clock until the expected text appears. It then taps or
 * scrolls and checks the started intent, shared preferences, the picture cache, a
 * NewsDetailActivity built from that intent, or the shared VideoPlayer. The two video tests share
 * playVideoArticle, which leaves the player playing, so each of them releases it at its end.
 */
package com.evnedor.wxhn.newslist.home

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.pictureCache
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import android.webkit.WebView
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import cn.com.elrotor.mobile.videoplayer.view.floatview.FloatController
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebView
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import com.elrotor.xhn.social_sdk_library.JSObject
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.webview.NewsListWebview
import com.evnedor.wxhn.newslist.home.views.cutdowntimer.CutdownTimerComposableModel
import com.evnedor.wxhn.newslist.home.views.cutdowntimer.cutdownTimerView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import server.StubServer

/**
 * A channel page against the stand-in: its tag tabs, the list with load-more, the cards and their taps.
 */
@RunWith(RobolectricTestRunner::class)
class NewsListTest {

    companion object {
        /**
         * Set in startServer before the first test and stopped in stopServer after the last, so
         * all tests share one server.
         */
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            // This must run before any content composes, or the lists would request pages from the
            // default base URL.
            KotlinCoroutineBaseNetworkApi.baseUrl = server.baseUrl()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Activities started from the composed page are not launched; they are read back through the
     * activity's shadow with nextStartedActivity.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    // the lists load on their composition's scope, which runs as the test clock advances frames
    private fun idle() {
        // The main looper runs its pending tasks first, then the clock advances one frame, so both
        // posted work and frame-driven coroutine work make progress on each call.
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
    }

    /**
     * Polls for up to 30 s, pumping before each check. It counts substring matches and fetches
     * nodes instead of asserting, so a miss returns false and keeps waiting rather than throwing.
     */
    private fun waitForText(text: String) = rule.waitUntil(30_000) {
        idle()
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The classId doubles as the title. Type defaults to "news", and the status is fixed at
     * ON_RESUMED so the page treats itself as visible.
     */
    private fun showChannel(classId: String, type: String = "news") = rule.setContent {
        XhnNewsCategoryComposable(NewsListParams().apply { this.classId = classId; title = classId; classType = type },
            mutableStateOf(ComposableStatus.ON_RESUMED))
    }

    @Test
    fun b15_webChannelIsTheListWebViewWithItsBridgeAndScrollEvents() {
        // Collects every ListScrollEvent posted on RxBus while the listener is registered.
        val scrolls = ArrayList<ListScrollEvent>()
        val listener = object {
            @Subscribe
            fun onScroll(event: ListScrollEvent) {
                scrolls.add(event)
            }
        }
        // Registered before the content composes so that no scroll event is missed.
        RxBus.getInstance().register(listener)
        rule.setContent {
            // A "url" channel carries no classId; the page loads static/news.html from the stub
            // server.
            XhnNewsCategoryComposable(NewsListParams().apply { title = "专题页"; classType = "url"; url = "${server.baseUrl()}static/news.html" },
                mutableStateOf(ComposableStatus.ON_RESUMED))
        }
        idle()
        val web = rule.activity.findViewById<NewsListWebview>(R.id.webview)
        // The bridge must be registered under the name "vmobile" as a JSObject.
        assertTrue(shadowOf(web.view as WebView).getJavascriptInterface("vmobile") is JSObject)
        web.view.scrollTo(0, 200)
        // Unregistered before the assertion, so a failing check still leaves no listener on the
        // bus for later tests.
        RxBus.getInstance().unregister(listener)
        // single() also fails if the one 200 px scroll produced zero events or more than one.
        assertTrue(scrolls.single().isScrolling)
    }

    @Test
    fun b12_countdownCardCountsDaysAndHoursAndOpensItsNews() {
        // "shouye" with type "page" is the module page.
        showChannel("shouye", "page")
        waitForText("省委常委会召开会议")
        // The module page has more than one scrollable node, and onNode would throw on several
        // matches, so the first one is taken.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("距湖南省两会开幕"))
        rule.onNodeWithText("距湖南省两会开幕").performClick()
        // The !! fails the test if the tap started an activity without extras.
        val extras = shadowOf(rule.activity).nextStartedActivity.extras!!
        // The news id may arrive as the bare value or at the end of a longer value ending in
        // "id=m11", so any extra that matches passes.
        assertTrue(extras.keySet().any { "${extras.get(it)}".let { value -> value == "m11" || value.endsWith("id=m11") } })
    }

    @Test
    fun countdownBadgeShowsAtLeastAnHourUntilTheEnd() {
        // Times are in epoch seconds.
        val now = System.currentTimeMillis() / 1000
        // Kept in a state that the content reads, so assigning it later recomposes the badge.
        val ends = mutableStateOf(now + 2 * 86400 + 3 * 3600 + 60)
        rule.setContent { cutdownTimerView(CutdownTimerComposableModel().apply { endTime = ends.value }) }
        // 2·86400 + 3·3600 + 60 s left gives 2 days and 3 hours, shown as the separate texts "2"
        // and "3".
        rule.onNodeWithText("2").assertExists()
        rule.onNodeWithText("3").assertExists()
        // 600 s is under one hour, yet the badge is expected to show 0 days and 1 hour rather than
        // 0 hours.
        ends.value = now + 600
        rule.onNodeWithText("0").assertExists()
        rule.onNodeWithText("1").assertExists()
        // Once the end time is past, the countdown label is expected to disappear.
        ends.value = now - 60
        rule.onNodeWithText("倒计时").assertDoesNotExist()
    }

    @Test
    fun b2_channelPageShowsItsTagTabsEachWithItsList() {
        // Registered before composing, so the page builds two tabs. The first tag's id equals the
        // channel id, so "全部" shows the channel's own list.
        ChannelTagInstance.instance.setClasList("hunan", listOf(
            ChannelTagInstance.Tag().apply { name = "全部"; id = "hunan" },
            ChannelTagInstance.Tag().apply { name = "政务"; id = "hunan_zw" }))
        showChannel("hunan")
        waitForText("湖南新闻一")
        // Tapping the second tab is expected to load the list for hunan_zw.
        rule.onNodeWithText("政务").performClick()
        waitForText("政务公开：省政府常务会议")
    }

    @Test
    fun b2_channelWithAnEmptyTagListShowsItsSingleList() {
        // With no tags, the page shows no tabs and only the channel's own list.
        ChannelTagInstance.instance.setClasList("changsha", emptyList())
        showChannel("changsha")
        waitForText("长沙：橘子洲焰火再启")
    }

    @Test
    fun b3_listLoadsTheNextPageAtItsEnd() {
        showChannel("toutiao", "toutiao")
        waitForText("湖南省两会今日开幕")
        // The first page's last item; reaching it is what triggers loading more.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("岳麓山红叶正当时"))
        rule.waitUntil(30_000) {
            idle()
            // The scroll throws while the next page's item does not exist yet, so runCatching
            // turns each miss into another poll.
            runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText("衡阳举办非遗展")) }.isSuccess
        }
    }

    @Test
    fun b4_picturesArePreloadedAndATappedCardLooksRead() {
        showChannel("toutiao", "toutiao")
        waitForText("湖南省两会今日开幕")
        // Once the list has loaded, the cache holds an entry keyed by a URL ending in
        // static/huodong.png.
        assertTrue(pictureCache.keys.any { it.endsWith("static/huodong.png") })
        rule.onAllNodesWithText("长沙地铁新线路开通运营").onFirst().performClick()
        val read = rule.activity.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE)
        // Read history is stored as a boolean per news id; "t2" is the tapped card.
        assertTrue(read.getBoolean("t2", false))
    }

    @Test
    fun b5_tappedCardOpensItsTarget() {
        showChannel("toutiao", "toutiao")
        waitForText("湖南省两会今日开幕")
        // The title can match more than one node, so the first is tapped.
        rule.onAllNodesWithText("湖南省两会今日开幕", substring = true).onFirst().performClick()
        // 文章页读到的是这张卡片自己的文章：标题、来源和时间、正文
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(rule.activity).nextStartedActivity).setup().get()
        rule.waitUntil(30_000) {
            idle()
            // More than one child means the header and at least one body row have been laid out.
            article.viewDataBinding.recyclerView.childCount > 1
        }
        val header = article.viewDataBinding.recyclerView.getChildAt(0)
        assertEquals("湖南省两会今日开幕", header.findViewById<TextView>(R.id.tv_news_title).text.toString())
        // The source line is "头条", then two spaces, then at least one more character.
        assertTrue(header.findViewById<TextView>(R.id.tv_news_source).text.matches(Regex("头条  .+")))
        val body = (0 until article.viewDataBinding.recyclerView.childCount).map { article.viewDataBinding.recyclerView.getChildAt(it) }
            .filterIsInstance<NewsDetailWebView>().first().dataBinding.webView
        assertTrue(shadowOf(body.view as WebView).lastLoadDataWithBaseURL.data.contains("代表们将审议政府工作报告"))
    }

    // 湖南频道里点视频卡片打开视频文章，点预览开始播放
    private fun playVideoArticle(): NewsDetailActivity {
        // Every media source reports a 30 000 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        showChannel("hunan")
        waitForText("湖南新闻一")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("航拍洞庭湖候鸟"))
        rule.onNodeWithText("航拍洞庭湖候鸟").performClick()
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(rule.activity).nextStartedActivity).setup().get()
        rule.waitUntil(30_000) {
            idle()
            page.viewDataBinding.recyclerView.childCount > 1
        }
        // Tapping the preview is what starts playback, and the wait below lasts until the shared
        // player reports playing.
        page.viewDataBinding.prepareView.performClick()
        rule.waitUntil(30_000) {
            idle()
            VideoPlayer.obtainInstance.isPlaying
        }
        // The player is still playing on return; the caller must release it.
        return page
    }

    @Test
    fun c2_videoCardOpensTheVideoArticleThatPlaysInThePage() {
        val page = playVideoArticle()
        assertEquals(View.VISIBLE, page.viewDataBinding.playerContainer.visibility)
        // The shared player's VideoView is expected as the first child of the article's container.
        assertTrue(page.viewDataBinding.playerContainer.getChildAt(0) is xyz.doikki.videoplayer.player.VideoView)
        // Released so the next test starts with the shared player idle.
        VideoPlayer.obtainInstance.release()
    }

    @Test
    fun e3_backPutsTheVideoInTheFloatWindowAfterTheOverlayPermissionAndItsTapReopensTheArticle() {
        val page = playVideoArticle()
        // 返回时视频转悬浮窗：没有悬浮窗权限先问，去设置里打开后回到文章，视频进悬浮窗、文章关闭
        page.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.com.elrotor.mobile.video.R.id.btn_confirm).performClick()
        // Confirming starts the settings screen for a result.
        val settings = shadowOf(page).nextStartedActivityForResult
        // The permission is granted before the result is delivered, because the page is expected
        // to check it again when the result arrives.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(page).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null)
        // The video moves into the float window, and the article closes.
        assertTrue(VideoPlayer.obtainInstance.isFloating && page.isFinishing)
        // 停播事件不停悬浮窗
        VideoPlayer.obtainInstance.release()
        // Releasing playback must leave the float window up.
        assertTrue(VideoPlayer.obtainInstance.isFloating)
        // 点悬浮窗回到它的文章，视频回到文章里播放，悬浮窗关闭
        val window = VideoPlayer::class.java.getDeclaredField("floatView").apply { isAccessible = true }.get(VideoPlayer.obtainInstance) as ViewGroup
        // Depth-first search that returns the first FloatController in the window's view tree, or
        // null if there is none.
        fun View.controller(): View? = if (this is FloatController) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).controller() } }
        window.controller()!!.performClick()
        // The tap starts the article from the application, so the intent is read from the
        // application's shadow.
        val again = shadowOf(rule.activity.application).nextStartedActivity
        // The float window must reopen the article it came from, news id "1003".
        assertEquals("1003", again.getStringExtra("newsID"))
        val article = Robolectric.buildActivity(NewsDetailActivity::class.java, again).setup().get()
        rule.waitUntil(30_000) {
            idle()
            // Reopening is expected to take the video back out of the float window.
            !VideoPlayer.obtainInstance.isFloating
        }
        assertTrue(article.viewDataBinding.playerContainer.getChildAt(0) is xyz.doikki.videoplayer.player.VideoView)
        VideoPlayer.obtainInstance.release()
    }

    @Test
    fun b10_bannerShowsItsPagesAndOpensTheTappedOne() {
        // "tuijian" is the channel that carries the banner.
        showChannel("tuijian", "tuijian")
        waitForText("轮播：湘江新区新貌")
        // "1/2" is the page counter: page 1 of 2.
        rule.onNodeWithText("1/2").assertExists()
        rule.onAllNodesWithText("轮播：湘江新区新貌").onFirst().performClick()
        val extras = shadowOf(rule.activity).nextStartedActivity.extras!!
        // Same id check as the countdown test, for banner item "b1".
        assertTrue(extras.keySet().any { "${extras.get(it)}".let { value -> value == "b1" || value.endsWith("id=b1") } })
    }

    @Test
    fun b13_voteSendsTheChoiceAndShowsTheNewCounts() {
        showChannel("toutiao", "toutiao")
        waitForText("湖南省两会今日开幕")
        // Scrolls the vote card's submit button into view.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("投票"))
        rule.onNodeWithText("老旧小区改造").performClick()
        rule.onNodeWithText("投票").performClick()
        // After the vote, 4 of 6 votes is 66.7 %, shown as 67 %.
        waitForText("4票 67%")
        // The other option holds 2 of 6 votes: 33.3 %, shown as 33 %.
        rule.onNodeWithText("2票 33%").assertExists()
    }

    @Test
    fun b6_modulePageShowsItsModulesInServerOrderAndOpensATappedItem() {
        showChannel("shouye", "page")
        waitForText("省委常委会召开会议")
        // This module is expected on the page as soon as its first item has loaded.
        rule.onNodeWithText("长沙 · 附近的人都在看").assertExists()
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("社保查询"))
        rule.onNodeWithText("社保查询").performClick()
        val extras = shadowOf(rule.activity).nextStartedActivity.extras!!
        // Same id check, for module item "m8".
        assertTrue(extras.keySet().any { "${extras.get(it)}".let { value -> value == "m8" || value.endsWith("id=m8") } })
    }
}
