/*
 * Tests the account follow lists against a StubServer. The compose rule launches
 * XinHuNanHaoFocusListActivity before each test. Login goes through LoginUtil with the SMS code
 * the server recorded. Following is done directly through IXinHuNanHaoService, loaded by
 * VocServiceLoader, and never through the UI. The results are then read from the list models, from
 * a second focus-list activity, or from a recommend model built without any screen.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.XinHuNanHaoFocusListActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus.XinHuNanHaoSelectFocusListComposableModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class XinHuNanHaoTest {

    /**
     * Initialized at construction, so the base URL is already set when the rule launches the
     * activity at the start of each test.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @get:Rule
    val rule = createAndroidComposeRule<XinHuNanHaoFocusListActivity>()

    @After
    fun stop() = server.stop()

    /**
     * Each poll drains the main looper and advances the compose clock by one frame, so both
     * network results and recompositions land. waitUntil throws once 10 seconds pass without
     * success.
     */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.mainClock.advanceTimeByFrame()
        done()
    }

    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    /**
     * The code can be read only after the server has recorded it, and the follow calls that come
     * later depend on the stored login state.
     */
    private fun login() {
        LoginUtil.sendSmsCode(rule.activity, "1", "13800000002", "", "", ignore())
        waitFor { server.accounts.lastCode("13800000002") != null }
        LoginUtil.login(rule.activity, "13800000002", server.accounts.lastCode("13800000002"), ignore())
        waitFor { SharedPreferencesTools.isLoggedIn() }
    }

    /**
     * The cast throws ClassCastException if the list holds any other model type.
     */
    private fun names(list: List<*>) = list.map { (it as XinHuNanHaoRecommendItemViewModel).name }

    @Test
    fun i4_discoverListAndMyFollowsAfterFollowing() {
        // Before login, the launched activity's list is expected to load three entries.
        waitFor { rule.activity.composableModel!!.dataList.size == 3 }
        login()
        // runBlocking makes sure the follow request for h1 has finished before the followed-list
        // screen is opened.
        runBlocking { VocServiceLoader.load(IXinHuNanHaoService::class.java).apiFocus("h1", 0) }

        VocServiceLoader.load(IXinHuNanHaoService::class.java).startFocusList("1")
        // The service starts the screen from the rule's activity, so its shadow holds the intent;
        // that intent is then built into a second activity.
        val intent = shadowOf(rule.activity).nextStartedActivity
        val mine = Robolectric.buildActivity(XinHuNanHaoFocusListActivity::class.java, intent).setup().get()
        waitFor { mine.composableModel!!.dataList.isNotEmpty() }
        // Only the account followed above is expected on the "1" list.
        assertEquals(listOf("长沙发布"), names(mine.composableModel!!.dataList))
    }

    @Test
    fun i5_recommendListShowsFollowStateAndFans() {
        login()
        runBlocking { VocServiceLoader.load(IXinHuNanHaoService::class.java).apiFocus("h2", 0) }
        // The model is created directly with an empty SavedStateHandle. refresh() starts the load
        // without any screen.
        val model = XinHuNanHaoSelectFocusListComposableModel(SavedStateHandle())
        model.refresh()
        waitFor { model.items.size == 3 }
        val h2 = model.items.map { it as XinHuNanHaoRecommendItemViewModel }.first { it.id == "h2" }
        // The follow state of h2 reflects the apiFocus call above, and the fans count is shown as
        // a string, exactly as the server returns it.
        assertEquals(true, h2.isFocused.value)
        assertEquals("861", h2.fansCount.value)
    }
}
