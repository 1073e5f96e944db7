/*
 * Exercises the account home screen opened through IXinHuNanHaoService. It checks that the
 * recommend tab loads, and that the follow tab shows a login prompt when logged out. It checks
 * that the apply button opens a web page on the server's registration route, that the bare
 * composable switches tabs, and the flow of logging in, following and then reading followed posts.
 * Activities are built with Robolectric while an empty compose rule finds their compose nodes.
 * Methods run in name order, so the login left by i3 is not seen by i1 or i2.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.loginutil.R as LoginR
import com.angcyo.tablayout.DslTabLayout
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// i3 logs in and follows: it runs last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class XinHuNanHaoHomeTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    /**
     * A getter, so every access returns the shadow of the current application. Starts made from an
     * application context are read from this shadow.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    /**
     * runCatching turns the failed assertion into false, so polling continues until a node with
     * this exact text is found or 10 seconds pass.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
        runCatching { rule.onNodeWithText(text).assertExists() }.isSuccess
    }

    @Test
    fun i1_homeShowsRecommendThenFollowTabAndApplyPage() {
        // 视频页的"新湖南号"标签经服务打开首页
        VocServiceLoader.load(IXinHuNanHaoService::class.java).openXinHuNanHaoHome()
        // The service starts the home screen from the application context, so its intent is taken
        // from the application's shadow and built into an activity.
        val home = Robolectric.buildActivity(XinHuNanHaoHomeActivity::class.java, app.nextStartedActivity).setup().get()
        waitForText("推荐关注")
        waitForText("岳阳文旅")

        // Tab child 1 is the follow tab, and clicking it must move the ViewPager to page 1.
        home.findViewById<DslTabLayout>(R.id.tabLayout).getChildAt(1).performClick()
        assertEquals(1, home.findViewById<ViewPager>(R.id.mViewPager).currentItem)
        // While logged out, the follow page shows a login prompt.
        waitForText("立即登录")

        home.findViewById<Button>(R.id.btnApply).performClick()
        val web = app.nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, web.component!!.className)
        // The web page URL is built on the server's base URL with a registration route and an
        // org_id query.
        assertEquals("${server.baseUrl()}#/reg?org_id=9", web.getStringExtra("url"))
    }

    @Test
    fun i2_composeTabSwitchesToFollowPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The composable runs in a plain FragmentActivity, with its two states already set to
        // visible and ON_RESUME, so no activity-level tab layout is involved.
        host.setContent { XinHuNanHaoHomeComposable(mutableStateOf(true), mutableStateOf(Lifecycle.Event.ON_RESUME)) }
        rule.onNodeWithText("关注").performClick()
        waitForText("立即登录")
    }

    @Test
    fun i3_loginAndFollowFromTheRecommendTabShowTheFollowedPostsOnTheFollowTab() {
        VocServiceLoader.load(IXinHuNanHaoService::class.java).openXinHuNanHaoHome()
        val home = Robolectric.buildActivity(XinHuNanHaoHomeActivity::class.java, app.nextStartedActivity).setup().get()
        waitForText("长沙发布")
        // 未登录时点"关注"去登录，在登录页输入手机号和验证码
        rule.onAllNodesWithText("关注").onFirst().performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, app.nextStartedActivity).setup().get()
        login.findViewById<EditText>(LoginR.id.login_phone).setText("13800000003")
        login.findViewById<View>(LoginR.id.login_send_code).performClick()
        // The code can only be typed after the server has recorded one for this number.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); server.accounts.lastCode("13800000003") != null }
        login.findViewById<EditText>(LoginR.id.login_code).setText(server.accounts.lastCode("13800000003"))
        login.findViewById<View>(LoginR.id.login_btn).performClick()
        // LoginActivity finishing marks the login as complete.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); login.isFinishing }
        // 回到推荐页关注长沙发布，再看关注页
        rule.onAllNodesWithText("关注").onFirst().performClick()
        waitForText("已关注")
        home.findViewById<DslTabLayout>(R.id.tabLayout).getChildAt(1).performClick()
        waitForText("长沙地铁新线路今日开通")
        rule.onNodeWithText("长沙地铁新线路今日开通").performClick()
        // Tapping a followed post opens an activity whose "newsID" extra is that post's id.
        assertEquals("hp1_media", shadowOf(home).nextStartedActivity.getStringExtra("newsID"))
    }
}
