/*
 * Tests the newspaper screen in two ways: through the fragment that the ShiTing service supplies,
 * and by hosting NewspaperFragment directly in a bare FragmentActivity. It reads Robolectric's
 * WebView shadows to see which URL each paper's web view loaded, whether that view went back, and
 * whether it was destroyed. The fragment holds four web views in a flipper, along with per-paper
 * buttons and tips helpers and a key listener. Tests switch papers with the buttons, then check
 * that refresh, errors and the back key act only on the paper on display. No server is started in
 * this class, so expected URLs are built from whatever KotlinCoroutineBaseNetworkApi.baseUrl
 * currently holds.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.tips.TipsHelper
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewspaperFragmentTest {

    /**
     * The empty rule launches no activity; it searches the Compose content of the activities that
     * Robolectric builds in each test.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun n1_shiTingBarOpensTheNewspaperWhoseBackClosesItAndReaderOpensItsColumn() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its views synchronously, so the 读报 node
        // exists before the rule searches for it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SPIInstance.shiTingService.getShiTingFragment()).commitNow()
        rule.onNodeWithText("读报").performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // The newspaper activity is built from the next start recorded on the application's
        // shadow.
        val paper = Robolectric.buildActivity(NewspaperActivity::class.java, app.nextStartedActivity).setup().get()
        assertEquals("读报", paper.findViewById<TextView>(R.id.fragment_newspaper_title).text)

        paper.findViewById<View>(R.id.reader_btn).performClick()
        // Checks both that the reader button targets ColumnActivity and the exact classId extra it
        // passes.
        assertEquals("5664", app.nextStartedActivity.apply { assertEquals(ColumnActivity::class.java.name, component!!.className) }.getStringExtra("classId"))
        paper.findViewById<View>(R.id.common_back_iv).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        // Lets work posted by the back click run before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(paper.isFinishing)
    }

    /**
     * The cast expects the X5WebView's inner view to be a platform WebView here, and throws
     * otherwise.
     */
    private fun page(webView: X5WebView) = shadowOf(webView.view as android.webkit.WebView)

    /**
     * Treats child 1 of the tips layout as the error view; the cast throws for any TipsHelper that
     * is not a DefaultTipsHelper.
     */
    private fun errorShown(helper: TipsHelper) =
        (helper as DefaultTipsHelper).tipsLayout.getChildAt(1).visibility == View.VISIBLE

    @Test
    fun n1_thirdAndFourthPapersUseTheirOwnFlipperChildWebViewAndTipsAndAllAreDestroyed() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = NewspaperFragment().apply { arguments = Bundle().apply { putString("title", "读报") } }
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val base = KotlinCoroutineBaseNetworkApi.baseUrl
        assertEquals("${base}static/newspaper/hnrb.html", page(fragment.mainWebView).lastLoadedUrl)
        assertEquals("${base}static/newspaper/third.html", page(fragment.thirdWebView).lastLoadedUrl)

        fragment.thirdButton.performClick()
        // Flipper children are zero-based, so index 2 is the third paper and index 3 the fourth.
        assertEquals(2, fragment.webViewFlipper.displayedChild)
        // 刷新第三份报纸，不去加载第二份
        fragment.refreshButton.performClick()
        // A null URL for the second paper proves the refresh reached only the paper on display.
        assertNull(page(fragment.sxdsWebView).lastLoadedUrl)
        val third = fragment.thirdWebView
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error is raised through the third paper's own
        // client.
        page(third).webViewClient.onReceivedError(third.view as android.webkit.WebView, -2, "断网", "")
        assertTrue(errorShown(fragment.thirdTipsHelper))
        assertTrue(!errorShown(fragment.sxdsTipsHelper))

        fragment.fourthButton.performClick()
        assertEquals(3, fragment.webViewFlipper.displayedChild)
        // Switching papers leaves the title passed in the fragment arguments unchanged.
        assertEquals("读报", fragment.view!!.findViewById<TextView>(R.id.fragment_newspaper_title).text)

        // The views are captured before destroy so that the checks below run against the same
        // instances.
        val views = listOf(fragment.mainWebView, fragment.sxdsWebView, fragment.thirdWebView, fragment.fourthWebView)
        controller.pause().stop().destroy()
        views.forEach { assertTrue(page(it).wasDestroyCalled()) }
    }

    // 在报纸里点开一篇文章；Robolectric 的 WebView 不记历史，按真 WebView 的样子记下前后两页
    private fun follow(webView: X5WebView, url: String) {
        // The current URL has to be pushed before loadUrl replaces lastLoadedUrl; otherwise the
        // first history entry would be the new page.
        page(webView).pushEntryToHistory(page(webView).lastLoadedUrl)
        webView.loadUrl(url)
        page(webView).pushEntryToHistory(url)
    }

    @Test
    fun n1_backKeyGoesBackInThePaperShownNotInTheMainOne() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewspaperFragment().apply { arguments = Bundle().apply { putString("title", "读报") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val base = KotlinCoroutineBaseNetworkApi.baseUrl
        follow(fragment.mainWebView, "${base}static/news.html?id=1001")
        fragment.thirdButton.performClick()
        val third = fragment.thirdWebView
        follow(third, "${base}static/news.html?id=1003")

        // 按返回键：第三份报纸退回报纸页，主报纸不动
        val handled = fragment.keyListener.onKey(third.view, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, page(third).goBackInvocations)
        // After goBack the shadow's URL returns to the earlier history entry, which is the paper's
        // own page.
        assertEquals("${base}static/newspaper/third.html", third.url)
        assertEquals(0, page(fragment.mainWebView).goBackInvocations)
        assertEquals("${base}static/news.html?id=1001", fragment.mainWebView.url)
        // A true return tells the caller the back key was consumed by the listener.
        assertTrue(handled)
    }
}
