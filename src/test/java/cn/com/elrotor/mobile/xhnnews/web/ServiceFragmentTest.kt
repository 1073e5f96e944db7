/*
 * Calls the zheng-wu service's openZhengWuPage with each flag, launches the recorded
 * ZhengWuPageActivity through Robolectric, and checks which single fragment it hosts, the title it
 * shows, and that back finishes the activity. With the flag false, the page hosts ServiceFragment,
 * which loads service.html, and its web client loads tapped links into the same view. With the
 * flag true, it hosts ZhengWuMainFragment and the title appears in the common bar. No server is
 * started, so URLs are built from the current baseUrl.
 */
package cn.com.elrotor.mobile.xhnnews.web

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.ZhengWuMainFragment
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.ZhengWuPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceFragmentTest {

    // 底部没有政务/服务 tab 时 openZhengWuPage 打开的页面
    private fun open(isZhengWu: Boolean, title: String): ZhengWuPageActivity {
        // The !! fails the test if the zheng-wu service is not registered.
        SPIInstance.zhengWuService!!.openZhengWuPage(isZhengWu, title)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // setup() creates and resumes the page from the intent that the service call recorded on
        // the application's shadow.
        return Robolectric.buildActivity(ZhengWuPageActivity::class.java, intent).setup().get()
    }

    @Test
    fun n3_openZhengWuPageShowsTheServicePageOrTheZhengWuPageWithTitleAndBack() {
        val service = open(false, "服务")
        // single() throws if the page hosts no fragments or more than one.
        val fragment = service.supportFragmentManager.fragments.single() as ServiceFragment
        val web = fragment.webView.view as android.webkit.WebView
        val page = shadowOf(web)
        assertEquals("${KotlinCoroutineBaseNetworkApi.baseUrl}static/service.html", page.lastLoadedUrl)
        val link = "${KotlinCoroutineBaseNetworkApi.baseUrl}static/wenzheng.html"
        // A true return, together with the next check, shows that the client loads the link itself
        // in the same web view instead of passing it on.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(link, page.lastLoadedUrl)
        assertEquals("服务", fragment.titleView.text.toString())
        assertEquals(View.VISIBLE, fragment.backIcon.visibility)
        fragment.backIcon.performClick()
        assertTrue(service.isFinishing)

        val zhengWu = open(true, "政务")
        // With the flag true, the page hosts exactly one fragment and it is ZhengWuMainFragment.
        assertTrue(zhengWu.supportFragmentManager.fragments.single() is ZhengWuMainFragment)
        assertEquals("政务", zhengWu.findViewById<TextView>(R.id.common_center).text.toString())
        // In this layout common_left acts as back and finishes the page.
        zhengWu.findViewById<View>(R.id.common_left).performClick()
        assertTrue(zhengWu.isFinishing)
    }
}
