/*
 * Shares a question item from WenZhengDetailActivity through the share popup and checks what
 * follows: the ShareResultEvent on RxBus, the points toast, and the share count the StubServer
 * records for the item's page URL. The first test logs in by SMS code and waits for the points
 * config before sharing, so the points toast can appear; the second only checks that the popup's
 * favourite label changes after a tap. The subscriber is registered inside the test and
 * unregistered in stop before the server shuts down.
 */
package com.elrotor.xhn.social_sdk_library

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShareServiceTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    /**
     * Collects the result of each ShareResultEvent in arrival order.
     */
    private val results = ArrayList<Int>()
    private val subscriber = object {
        @Subscribe
        fun onShare(event: ShareResultEvent) {
            results += event.result
        }
    }

    @After
    fun stop() {
        // Unregistering in @After runs even when an assertion fails, so this instance's subscriber
        // does not keep receiving events in later tests.
        RxBus.getInstance().unregister(subscriber)
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * An observer that drops both outcomes; callers wait on server or preference state instead.
     */
    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    /** Taps share on the detail page, then the platform in the popup. */
    private fun shareTo(detail: WenZhengDetailActivity, platform: Int) {
        // Runs three seconds of queued and delayed main-looper work before the tap; the popup the
        // tap opens is then the latest dialog, where the platform view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        detail.findViewById<View>(R.id.web_page_share_iv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(platform).performClick()
    }

    @Test
    fun l4_o2_sharingAWenZhengItemToastsPostsAwardsPointsOnceAndReports() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WenZhengDetailActivity::class.java).putExtra("id", "wz1")
        val detail = Robolectric.buildActivity(WenZhengDetailActivity::class.java, intent).setup().get()
        waitFor { detail.newsId.isNotEmpty() }
        // The server records the code it sends for the number, and the login below reads it back
        // through server.accounts.
        LoginUtil.sendSmsCode(detail, "1", "13800000002", "", "", ignore())
        waitFor { server.accounts.lastCode("13800000002") != null }
        LoginUtil.login(detail, "13800000002", server.accounts.lastCode("13800000002"), ignore())
        // Waits until SharedPreferencesTools reports the login before loading the points config.
        waitFor { SharedPreferencesTools.isLoggedIn() }
        AppPointsInfo.load()
        waitFor { AppPointsInfo.config != null }
        // Registered after setup, so the first entry in results comes from the share below.
        RxBus.getInstance().register(subscriber)
        // The server counts shares by the page URL, the same one the detail page loads.
        val url = "${server.baseUrl()}static/wenzheng.html?id=wz1"

        shareTo(detail, R.id.share_wechat)
        // Checked without waiting, so the result event must be posted during the click itself.
        assertEquals(listOf(1), results)
        // The first share earns five points, shown in a toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "积分+5" }
        assertEquals("积分+5", ShadowToast.getTextOfLatestToast())
        waitFor { server.share.count(url) == 1 }
        assertEquals(1, server.share.count(url))

        // 再分享一次：照样上报
        shareTo(detail, R.id.share_wechat)
        // The second share is still counted, making 2, but the toast is the plain success text and
        // no new points toast appears.
        waitFor { server.share.count(url) == 2 }
        assertEquals(2, server.share.count(url))
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(1, 1), results)
    }

    @Test
    fun l4_popupFavouriteFollowsTheItemStatus() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WenZhengDetailActivity::class.java).putExtra("id", "wz1")
        val detail = Robolectric.buildActivity(WenZhengDetailActivity::class.java, intent).setup().get()
        waitFor { detail.newsId.isNotEmpty() }
        // No login here: the favourite entry must read as not favourited at first and switch once
        // tapped and the looper idles.
        detail.findViewById<View>(R.id.web_page_share_iv).performClick()
        val shoucang = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.share_shoucang)
        assertEquals("收藏", shoucang.text.toString())
        shoucang.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已收藏", shoucang.text.toString())
    }
}
