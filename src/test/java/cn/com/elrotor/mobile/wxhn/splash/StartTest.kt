/*
 * Robolectric end-to-end tests of app start-up, driven through SplashActivity under a Compose rule
 * against a StubServer started once for the class. awaitMainPage pumps the looper until the splash
 * view model's currentTaskIndex reaches the number of tasks, the point at which the tabbed main
 * page exists. Tests then click tabs, post RxBus jump events, call the splash service or dispatch
 * touches. They check the navigation route, the fragments, the preferences and the intents
 * started. Lists load on the composition's scope, so settle pumps the looper and the test clock
 * after every test.
 */
package cn.com.elrotor.mobile.wxhn.splash

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent
import cn.com.elrotor.mobile.common.views.MyRefreshLottieHeader
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import cn.com.elrotor.mobile.wxhn.guide.GuideActivity
import cn.com.elrotor.mobile.xhnmedia.main.MediaFragment
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity
import com.elrotor.xhn.social_sdk_library.H5MainFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/**
 * The start of the app against the stand-in backend: splash, main page, tabs, popups, jumps.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            // The base url is replaced before any activity is created, so every request goes to
            // this server.
            KotlinCoroutineBaseNetworkApi.baseUrl = server.baseUrl()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    /**
     * Resolved from the rule's current activity on each read.
     */
    private val viewModel get() = ViewModelProvider(rule.activity)[SplashViewModel::class.java]

    private fun awaitMainPage() {
        // Each poll idles the main looper so queued start-up work runs. waitUntil fails if the
        // tasks are not done within 10 s.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.currentTaskIndex.value == viewModel.tasks.size
        }
        rule.waitForIdle()
    }

    // 列表在组合的 scope 上加载，结果要等测试时钟走帧才送达
    @After
    fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
    }

    /**
     * Null until a nav controller exists. Routes are strings such as "1" for 新闻 and "6" for 问政, as
     * the tests expect.
     */
    private fun currentRoute() = viewModel.navController?.currentDestination?.route

    @Test
    fun a1_mainPageShowsTheConfiguredTabsAndSwitches() {
        awaitMainPage()
        listOf("新闻", "视听", "政务", "服务", "问政", "我的").forEach { rule.onNodeWithText(it).assertExists() }
        assertEquals("1", currentRoute())
        rule.onNodeWithText("政务").performClick()
        rule.waitForIdle()
        assertEquals("2", currentRoute())
        assertTrue(rule.activity.supportFragmentManager.fragments.isNotEmpty())
        rule.onNodeWithText("问政").performClick()
        rule.waitForIdle()
        assertEquals("6", currentRoute())
        // single() fails unless exactly one H5MainFragment was created for the web tab.
        val web = rule.activity.supportFragmentManager.fragments.filterIsInstance<H5MainFragment>().single()
        assertEquals("${server.baseUrl()}static/wenzheng.html", web.arguments!!.getString("url"))
    }

    @Test
    fun a2_tabBadgeShowsUntilTheTabIsVisited() {
        awaitMainPage()
        // The badge 新 shows on start and goes once 视听 is visited. That visit is stored as the read
        // flag for index 3, and going back to 新闻 does not bring the badge back.
        rule.onNodeWithText("新").assertExists()
        rule.onNodeWithText("视听").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("新").assertDoesNotExist()
        assertEquals("新", SharedPreferencesTools.getTabReadFlag(3))
        rule.onNodeWithText("新闻").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("新").assertDoesNotExist()
    }

    @Test
    fun a3_startupPopupsShowAfterPreload() {
        awaitMainPage()
        rule.onNodeWithText("发现新版本 2.0").assertExists()
        rule.onNodeWithText("以后再说").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("发现新版本 2.0").assertDoesNotExist()
        // the activity picture is shown once a day
        rule.onNodeWithContentDescription("活动").assertExists()
        rule.onNodeWithText("关闭").performClick()
        rule.waitForIdle()
        rule.onNodeWithContentDescription("活动").assertDoesNotExist()
        assertEquals(SharedPreferencesTools.getHuodongLastPic(), AppConfigInstance.appConfigData!!.huodong!!.pic)
    }

    @Test
    fun a4_jumpEventsSwitchTabsAndChannels() {
        awaitMainPage()
        val received = ArrayList<Any>()
        // The @Subscribe methods record the events the app posts in response to the jumps below,
        // so the test can see which column and which navigation page each jump resolved to.
        val listener = object {
            @Subscribe
            fun onColumn(event: JumpColumnEvent) {
                received.add(event.columnId!!)
            }

            @Subscribe
            fun onPage(event: JumpToNavigationItemPageIndexEvent) {
                received.add(event.navigationId to event.pageIndex)
            }
        }
        RxBus.getInstance().register(listener)
        // JumpTabMsgEvent(2) selects route "2". JumpMediaEvent(1) selects the 视听 route "3" and is
        // announced as navigation id "3" with page index 1.
        RxBus.getInstance().post(JumpTabMsgEvent(2))
        rule.waitForIdle()
        assertEquals("2", currentRoute())
        RxBus.getInstance().post(JumpMediaEvent(1))
        rule.waitForIdle()
        assertEquals("3", currentRoute())
        // 视听页这次才建：也停在第 1 个子页
        assertEquals(1, mediaFragment().getBinding().mViewPager.currentItem)
        // A news channel id switches back to route "1" and is re-posted as a JumpColumnEvent
        // carrying the same id.
        RxBus.getInstance().post(JumpNewsChannelEvent("xhn_2638"))
        rule.waitForIdle()
        assertEquals("1", currentRoute())
        // The listener is unregistered before the last jump, so only the three jumps above are
        // recorded.
        RxBus.getInstance().unregister(listener)
        assertTrue(received.contains("3" to 1))
        assertTrue(received.contains("xhn_2638"))

        // 特色栏目打开它的栏目页
        RxBus.getInstance().post(JumpNewsChannelEvent("10086"))
        // Started activities are drained until one other than the guide appears, since a first
        // start can queue the guide ahead of it.
        val column = generateSequence { shadowOf(rule.activity).nextStartedActivity }
            .first { it.component!!.className != GuideActivity::class.java.name }
        assertEquals(ColumnActivity::class.java.name, column.component!!.className)
        // The column page is launched for real and polled, pumping the looper and frames, until
        // its content from the server shows the expected title.
        ActivityScenario.launch<ColumnActivity>(column)
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText("特色栏目：湘绣进校园").fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun mediaFragment() = rule.activity.supportFragmentManager.fragments.filterIsInstance<MediaFragment>().single()

    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /**
     * Builds one motion event at x 10 and the given y, with both its down and event times set to
     * now, and dispatches it to the view.
     */
    private fun touch(view: View, action: Int, y: Float) =
        SystemClock.uptimeMillis().let { view.dispatchTouchEvent(MotionEvent.obtain(it, it, action, 10f, y, 0)) }

    @Test
    fun d14_witnessListPullsWithTheLottieHeaderAndItsBackgrounds() {
        awaitMainPage()
        rule.onNodeWithText("视听").performClick()
        rule.waitForIdle()
        mediaFragment().dslTabLayout!!.getChildAt(1).performClick() // 目击者
        // Half a second lets the tab switch and its list be set up before the refresh layout is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // More than one SmartRefreshLayout can exist under the fragment, and the shown one with a
        // height is the active tab's.
        val layout = allViews(mediaFragment().requireView()).filterIsInstance<SmartRefreshLayout>().first { it.isShown && it.height > 0 }
        val header = layout.refreshHeader as MyRefreshLottieHeader
        assertEquals(AppConfigInstance.appConfigData!!.refreshBgImage!![0].imageUrl, header.backgroundImages[0].imageUrl)
        // Waits until the Lottie composition has loaded and the header has moved on to background
        // index 1.
        waitFor { header.lottieAnimationView.composition != null && header.imageIndex == 1 }

        // A 60-pixel drag is a partial pull, so progress must lie strictly between 0 and 1. The
        // drag to 1000 and the release trigger the refresh.
        touch(layout, MotionEvent.ACTION_DOWN, 100f)
        touch(layout, MotionEvent.ACTION_MOVE, 160f)
        val progress = header.lottieAnimationView.progress
        assertTrue(progress > 0f && progress < 1f)
        touch(layout, MotionEvent.ACTION_MOVE, 1000f)
        touch(layout, MotionEvent.ACTION_UP, 1000f)
        // 松手刷新：列表重新取完时头部收起，半秒后换下一张背景；这半秒里关掉页面不出错
        waitFor { header.translationY == 0f }
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The 600 ms idle covers the half-second delay, so the index moves from 1 to 2 even though
        // the activity is already destroyed.
        assertEquals(2, header.imageIndex)
    }

    /**
     * Lazy depth-first sequence of a view followed by all its descendants.
     */
    private fun allViews(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { allViews(group.getChildAt(it)) } } ?: emptySequence())

    @Test
    fun a6_tappedPushMessageOpensItsPage() {
        awaitMainPage()
        val url = "${server.baseUrl()}static/news.html"
        // The splash service is found through VocServiceLoader and handed a push payload whose
        // extra.url names the page, along with a title.
        VocServiceLoader.load(ISplashService::class.java)
            .handlePushMessage(rule.activity, """{"extra":{"url":"$url"}}""", "早间新闻")
        val started = generateSequence { shadowOf(rule.activity).nextStartedActivity }
            .first { it.component!!.className != GuideActivity::class.java.name }
        assertEquals(WebPageActivity::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra("url"))
        assertEquals("早间新闻", started.getStringExtra("title"))
    }

    @Test
    fun a7_guideOpensOnFirstStartOnly() {
        awaitMainPage()
        // On a first start, the first activity started once the main page is up is the guide.
        val guide = shadowOf(rule.activity).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)
        val guideActivity = Robolectric.buildActivity(GuideActivity::class.java, guide).setup().get()
        assertTrue(GuideActivity.isShown(guideActivity))

        // A second SplashActivity is run to the end of its tasks, and the null that follows shows
        // it does not open the guide again.
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val secondModel = ViewModelProvider(second.get())[SplashViewModel::class.java]
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            secondModel.currentTaskIndex.value == secondModel.tasks.size
        }
        assertNull(shadowOf(second.get()).nextStartedActivity)
    }
}
