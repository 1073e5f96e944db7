/*
 * Robolectric test of WebPageActivity. The url extra must be loaded into its web view and the
 * title extra shown in the centre title. A title the page reports through the web chrome client
 * then replaces it.
 */
package cn.com.elrotor.mobile.common.x5webview

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {

    @Test
    fun n6_loadsTheUrlAndFollowsThePageTitleUnlessTheTitleIsFixed() {
        val url = "${KotlinCoroutineBaseNetworkApi.baseUrl}static/news.html"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebPageActivity::class.java)
            .putExtra("url", url).putExtra("title", "推送")
        val activity = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.common_center)
        // activity.webView.view is cast to the platform WebView so that its Robolectric shadow
        // exposes the last loaded url and the installed chrome client.
        val page = shadowOf(activity.webView.view as android.webkit.WebView)
        assertEquals(url, page.lastLoadedUrl)
        assertEquals("推送", title.text.toString())
        // Calls the installed chrome client directly to simulate the page reporting its own title.
        page.webChromeClient.onReceivedTitle(activity.webView.view as android.webkit.WebView, "湖南新闻")
        assertEquals("湖南新闻", title.text.toString())
    }
}
