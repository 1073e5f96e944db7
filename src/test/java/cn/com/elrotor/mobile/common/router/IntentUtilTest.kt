/*
 * Robolectric test of IntentUtil.openRouter called with the Application context. A LINK router
 * must start WebPageActivity with its url and title extras and with FLAG_ACTIVITY_NEW_TASK, which
 * a start from a non-activity context needs. A plain NEWS router with no url starts nothing.
 */
package cn.com.elrotor.mobile.common.router

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentUtilTest {

    @Test
    fun aRouterOpensItsUrlInTheWebPageEvenFromTheApplication() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The url is built from the current base url, so it follows whatever host the network api
        // points at.
        val url = "${KotlinCoroutineBaseNetworkApi.baseUrl}static/news.html"
        IntentUtil.openRouter(app, BaseRouter().apply { newsType = NewsType.LINK; this.url = url; title = "外链" })
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra("url"))
        assertEquals("外链", started.getStringExtra("title"))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // nextStartedActivity consumes the queue, so the null below means this call started
        // nothing.
        IntentUtil.openRouter(app, BaseRouter().apply { newsType = NewsType.NEWS })
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
