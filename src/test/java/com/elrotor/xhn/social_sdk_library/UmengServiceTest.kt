/*
 * Sends a mini-program deep link and a share URI through the web-view service from SPIInstance,
 * and counts the failed send requests logged under the external SDK's tag. The deep link first
 * shows a confirm dialog with nothing sent; tapping its last button logs the username under the
 * Monitor tag and sends one request, and the share URI sends another.
 */
package com.elrotor.xhn.social_sdk_library

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.com.elrotor.mobile.common.services.SPIInstance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UmengServiceTest {

    /**
     * Collects TextViews depth-first in child order, which is the order the dialog texts are
     * asserted in.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // 这里没有装微信：请求到了微信SDK，由它的签名检查拒绝
    private fun sentToWeChat() = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").count { it.msg.startsWith("sendReq failed") }

    @Test
    fun o1_miniProgramDeepLinkAsksFirstThenGoesToWeChatAndTheShareCardToo() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The path is percent-encoded twice, so one round of decoding still leaves %2F in it.
        SPIInstance.webViewService.handleDeepLink(Uri.parse("xhn://miniprogram?name=%E6%B9%98%E5%B0%8F%E7%A8%8B&username=gh_123&path=pages%252Findex&type=2"))
        val views = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertEquals(listOf("提示", "即将离开新湖南，打开湘小程", "取消", "允许"), views.map { it.text.toString() })
        assertEquals(0, sentToWeChat())

        // The last TextView in that order is the allow button.
        views.last().performClick()
        assertEquals("{miniprogram_username=gh_123}", ShadowLog.getLogsForTag("Monitor").last().msg.substringAfter("miniprogram_open "))
        assertEquals(1, sentToWeChat())

        // decodeUri with a share URI sends a second request, raising the count to 2.
        SPIInstance.webViewService.decodeUri(Uri.parse("xhn://share?username=gh_123&title=t&webpageUrl=http%3A%2F%2F127.0.0.1%2F"))
        assertEquals(2, sentToWeChat())
    }
}
