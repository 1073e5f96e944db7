package cn.com.elrotor.mobile.xhnnews.web

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class N3ServiceFragmentTest {

    @Test
    fun n3_opensTheServicePageOfTheServerAndKeepsLinksInIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ServiceFragment().apply { arguments = Bundle().apply { putString("title", "服务") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val web = fragment.webView.view as android.webkit.WebView
        val page = shadowOf(web)
        assertEquals("${KotlinCoroutineBaseNetworkApi.baseUrl}static/service.html", page.lastLoadedUrl)
        val link = "${KotlinCoroutineBaseNetworkApi.baseUrl}static/wenzheng.html"
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(link, page.lastLoadedUrl)
        assertEquals("服务", fragment.titleView.text.toString())
    }
}
