/*
 * Robolectric tests for the article detail screen. Each article opens through
 * IntentUtil.openRouter like a card click, and NewsDetailActivity is built from the recorded
 * intent. The tests wait until the adapter has more than two items. They cover the template body
 * and its JS bridge, favourites on the server and in the local database, likes, comments, share
 * and poster, the media bar, listening and reading points. logIn signs in with an SMS code the
 * StubServer records. Teardown pauses and stops every built page, stops the server and restores
 * isXhnRmt.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.app.Application
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.imagebrowser.ImageBrowserActivity
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.StubServer
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every controller built by open is kept here so teardown can pause and stop it.
     */
    private val pages = ArrayList<org.robolectric.android.controller.ActivityController<NewsDetailActivity>>()

    // 像在应用里一样，离开的文章页停下，不再接分享事件
    @After
    fun stop() {
        // runCatching keeps one failing controller from skipping the remaining pages and
        // server.stop.
        pages.forEach { runCatching { it.pause().stop() } }
        server.stop()
        ComposeBaseApplication.isXhnRmt = true
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    // 像卡片点击那样经 IntentUtil 打开文章，等到正文行出现
    private fun open(newsId: String, type: NewsType = NewsType.NEWS): NewsDetailActivity {
        IntentUtil.openRouter(app, BaseRouter().apply { this.newsId = newsId; classId = "10"; newsType = type })
        val intent = shadowOf(app).nextStartedActivity
        // The controller joins `pages` before setup, so teardown also covers a page whose setup
        // threw.
        return Robolectric.buildActivity(NewsDetailActivity::class.java, intent).also { pages += it }.setup().get()
            .also { a -> waitFor { a.adapter().items.size > 2 } }
    }

    /**
     * Throws if the RecyclerView's adapter is not a NewsDetailAdapter.
     */
    private fun NewsDetailActivity.adapter() = viewDataBinding.recyclerView.adapter as NewsDetailAdapter

    // 点右上角的分享打开分享面板，再点面板（或随后弹出的列表）里的一项
    private fun NewsDetailActivity.shareMenu(vararg taps: String) {
        // The share button opens the panel; each tap then searches the newest dialog, since a tap
        // such as "字号" may open another one.
        viewDataBinding.titleBar.btnShare.performClick()
        for (text in taps) {
            // Depth-first search of the view tree for the TextView whose text equals the current
            // tap; returns null if none matches.
            fun View.find(): View? = if (this is android.widget.TextView && this.text.toString() == text) this
                else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
            ShadowDialog.getLatestDialog().window!!.decorView.find()!!.performClick()
            // Running the looper after each click lets any dialog it opens appear before the next
            // search.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Discards both results; logIn polls shared state instead of relying on callbacks.
     */
    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    private fun logIn() {
        val host = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        // The stub records the sent code, and the test reads it back through
        // server.accounts.lastCode instead of receiving a message.
        LoginUtil.sendSmsCode(host, "1", "13800000003", "", "", ignore())
        waitFor { server.accounts.lastCode("13800000003") != null }
        LoginUtil.login(host, "13800000003", server.accounts.lastCode("13800000003"), ignore())
        // Waits for the logged-in flag so later calls run as this user.
        waitFor { SharedPreferencesTools.isLoggedIn() }
    }

    @Test
    fun c1_bodyFromTemplateWithGalleryAudioAndFontSize() {
        val activity = open("1001")
        // Only children the RecyclerView has laid out are searched, and the first
        // NewsDetailWebView holds the body.
        val body = (0 until activity.viewDataBinding.recyclerView.childCount).map { activity.viewDataBinding.recyclerView.getChildAt(it) }
            .filterIsInstance<NewsDetailWebView>().first().dataBinding.webView
        val web = shadowOf(body.view as android.webkit.WebView)
        // The activity loads the body as HTML data; the test checks the text and the JS hooks for
        // image 0 and audio 0.
        val html = web.lastLoadDataWithBaseURL.data
        assertTrue(html.contains("湘江新区今天发布年度发展报告") && html.contains("jsCallback.onClickImage(0)") && html.contains("jsCallback.onClickPlayAudio(0)"))
        val js = web.getJavascriptInterface("jsCallback")
        // Calls the bridge method by reflection, as the page's script would; the gallery intent
        // must carry the stub's image as its first "imgs" entry.
        js.javaClass.getMethod("onClickImage", Int::class.java).invoke(js, 0)
        val gallery = shadowOf(app).nextStartedActivity
        assertEquals(ImageBrowserActivity::class.java.name, gallery.component!!.className)
        assertEquals("${server.baseUrl()}static/huodong.png", gallery.getStringArrayExtra("imgs")!![0])
        js.javaClass.getMethod("onClickPlayAudio", Int::class.java).invoke(js, 0)
        // Audio starts asynchronously, so the test waits for the player's current title.
        waitFor { SPIInstance.audioPlayerService!!.getCurrentData()?.title == "湘江新区发布年度发展报告" }
        // 分享面板里选字号：存为全局字号，正文跟着放大
        val zoom = body.settings.textZoom
        activity.shareMenu("字号", "特大")
        // "特大" is stored as global size 3, and the body's textZoom must grow past its value before
        // the change.
        assertEquals(3, SharedPreferencesTools.getTextSizeGlobal(app))
        assertTrue(body.settings.textZoom > zoom)
        // 热门新闻（pushlist）在正文下成一张卡片
        assertEquals("1002", activity.adapter().items.filterIsInstance<EditorViewModel>().single().bannerItems.single().newsId)
    }

    @Test
    fun c3_favouriteTogglesOnServerWhenLoggedIn() {
        logIn()
        val activity = open("1001")
        // After the first toggle, a freshly opened copy of the same article must load the status
        // true from the server, and toggling it there turns it false.
        activity.onShoucangClick()
        waitFor { activity.getShoucangStatusLiveData().value == true }
        val again = open("1001")
        waitFor { again.getShoucangStatusLiveData().value == true }
        again.onShoucangClick()
        waitFor { again.getShoucangStatusLiveData().value == false }
        assertEquals(false, again.getShoucangStatusLiveData().value)
    }

    @Test
    fun c3_favouriteGoesToLocalDbOutsideRmt() {
        ComposeBaseApplication.isXhnRmt = false
        val activity = open("1001")
        activity.onShoucangClick()
        // Outside Rmt the toggle is synchronous and saved locally for news 1001 in class "10".
        assertEquals(true, activity.getShoucangStatusLiveData().value)
        assertEquals(1, ShoucangUtil.getShoucangStatus(app, "1001", "10", "0", ""))
    }

    @Test
    fun c4_likeCountsOnce() {
        val activity = open("1001")
        val bar = activity.viewDataBinding.bottomBar
        // The stub's count starts at 5; a like is stored locally, a new page shows 6, and clicking
        // again there keeps 6.
        assertEquals("5", bar.tvLikeCount.text.toString())
        bar.layoutLike.performClick()
        waitFor { SharedPreferencesTools.isNewsLiked("1001") }
        val again = open("1001")
        assertEquals("6", again.viewDataBinding.bottomBar.tvLikeCount.text.toString())
        again.viewDataBinding.bottomBar.layoutLike.performClick()
        assertEquals("6", again.viewDataBinding.bottomBar.tvLikeCount.text.toString())
    }

    @Test
    fun c5_commentDialogPublishesAndListsTheComment() {
        logIn()
        val activity = open("1001")
        activity.viewDataBinding.bottomBar.btnPinglun.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comment_edit).setText("报告写得很实在")
        dialog.findViewById<View>(R.id.comment_send_btn).performClick()
        // The sent comment is expected to appear as the adapter's last item.
        waitFor { activity.adapter().items.last() is Comment }
        assertTrue(activity.adapter().items.last() is Comment)
    }

    @Test
    fun c6_shareOpensThePopupAndAPosterIsSharedInPortraitOnly() {
        val activity = open("1001")
        activity.viewDataBinding.titleBar.btnShare.performClick()
        val popup = ShadowDialog.getLatestDialog()
        // The share popup must offer the favourite entry; it is dismissed before the poster steps.
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.share_shoucang).visibility)
        popup.dismiss()
        // 网页脚本报来正文高度，海报按它画
        val body = (0 until activity.viewDataBinding.recyclerView.childCount).map { activity.viewDataBinding.recyclerView.getChildAt(it) }
            .filterIsInstance<NewsDetailWebView>().first().dataBinding.webView
        val js = shadowOf(body.view as android.webkit.WebView).getJavascriptInterface("jsCallback")
        // Simulates the page's script reporting a 400 body height, which the poster is drawn from.
        js.javaClass.getMethod("resize", Float::class.java).invoke(js, 400f)
        shadowOf(Looper.getMainLooper()).idle()
        val poster = java.io.File(activity.cacheDir, "share_poster.png")
        // The configuration is changed in place, so in landscape the poster is refused with a
        // toast.
        activity.resources.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
        activity.shareMenu("海报")
        assertEquals("生成海报请先退出全屏", ShadowToast.getTextOfLatestToast())
        activity.resources.configuration.orientation = Configuration.ORIENTATION_PORTRAIT
        activity.shareMenu("海报")
        waitFor { poster.exists() }
        // A new dialog must differ from the dismissed popup.
        assertTrue(poster.exists() && ShadowDialog.getLatestDialog() != popup)
        // 正文网页不在页面上时画页面内容
        poster.delete()
        (body.parent as android.view.ViewGroup).removeView(body)
        activity.shareMenu("海报")
        waitFor { poster.exists() }
        assertTrue(poster.exists())
    }

    @Test
    @Config(qualifiers = "h240dp") // 短文章在小屏上才滚得过标题行
    fun c8_mediaBarOpensTheAccountPage() {
        val activity = open("1002")
        val bar = activity.viewDataBinding.titleBar
        // Scrolling 2000 px past the title row must show the media bar.
        activity.viewDataBinding.recyclerView.scrollBy(0, 2000)
        assertEquals(View.VISIBLE, bar.layoutMedia.visibility)
        bar.layoutMedia.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals("${server.baseUrl()}static/news.html", page.getStringExtra("url"))
    }

    @Test
    fun c7_listenPlaysTheArticleText() {
        // 文字播报没有音频文件
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(""), ShadowMediaPlayer.MediaInfo(1000, 10))
        val activity = open("1001")
        activity.viewDataBinding.titleBar.btnAudio.performClick()
        // The player's current item must be the article itself, with its plain body text as
        // content.
        val playing = SPIInstance.audioPlayerService!!.getCurrentData()!!
        assertEquals("1001", playing.id)
        assertEquals("湘江新区今天发布年度发展报告，新区经济总量稳步增长。", playing.content)
    }

    @Test
    fun c9_readingPointsAfterTenSeconds() {
        val clock = TestScheduler()
        // Replacing the computation scheduler with a TestScheduler makes the ten-second timer fire
        // only on advanceTimeBy, so it is set before the article opens.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        logIn()
        waitFor { AppInfoManager.isPointsEnabled() }
        open("1001")
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        // The flag key is the logged-in user's mobile number followed by the news id.
        val key = SharedPreferencesTools.getUserInfo("mobile") + "1001"
        waitFor { SharedPreferencesTools.getCommonDataBoolean(key, false) }
        assertTrue(SharedPreferencesTools.getCommonDataBoolean(key, false))
        RxJavaPlugins.reset()
    }
}
