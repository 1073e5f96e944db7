/*
 * Exercises RecommendedVideosActivityV2 at a fixed 360x800 dp screen, opening it either directly
 * with newsId, classId and from extras, or through the media service's start call. One server
 * serves the whole class, and every ShadowMediaPlayer reports a 30-second duration so the top
 * video can play to its end. Helpers poll with looper idling and short real sleeps, log in by
 * requesting an SMS code and reading it back from the server's account records, and search the
 * view tree for a player. After each test the player is released and
 * ComposeBaseApplication.isXhnRmt is set back to true.
 */
package cn.com.elrotor.mobile.xhnnews.recommendedVideos

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.elrotor.xhn.social_sdk_library.R
import com.evnedor.wxhn.newslist.home.views.video.VideoView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import server.StubServer
import java.time.Duration
import xyz.doikki.videoplayer.player.VideoView as PlayerView

/**
 * The recommended-videos page of video 1003 (data/video.json): its player, list, autoplay, collapse/expand,
 * full screen, and like / favourite / comments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class RecommendedVideosActivityV2Test {

    companion object {
        // one server for the class: the app keeps its API services
        private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        // MediaInfo takes a duration and a preparation delay: every clip lasts 30 000 ms and is
        // prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
    }

    @After
    fun stop() {
        // Releases the player held by VideoPlayer.obtainInstance so the next test's page does not
        // inherit it.
        VideoPlayer.obtainInstance.release()
        ComposeBaseApplication.isXhnRmt = true
    }

    /**
     * The loop stops without throwing when it times out, so callers confirm the result with an
     * assertion afterwards. Each pass adds 100 ms of simulated time but only 20 ms of real sleep,
     * so over the 10-second limit the simulated clock can move about five times faster than wall
     * time.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    // 按 IMediaService 要带的 extra 打开
    private fun open(): ActivityController<RecommendedVideosActivityV2> {
        val intent = Intent(app, RecommendedVideosActivityV2::class.java)
            .putExtra("newsId", "1003").putExtra("classId", "hunan").putExtra("from", "list")
        // The page counts as ready once the adapter has items and the recycler has laid out at
        // least one child.
        return Robolectric.buildActivity(RecommendedVideosActivityV2::class.java, intent).setup()
            .also { c -> waitFor { c.get().adapter.itemCount > 0 && c.get().viewDataBinding.recyclerview.childCount > 0 } }
    }

    @Test
    fun e6_playsWithItsListAutoplaysCollapsesExpandsAndGoesFullScreen() {
        val controller = open()
        val activity = controller.get()
        val b = activity.viewDataBinding
        assertEquals("航拍洞庭湖候鸟", b.tvTitle.text.toString())
        assertEquals(5, activity.adapter.itemCount)
        // The player view is expected to be the first child of the top container.
        assertTrue(b.playerContainer.getChildAt(0) is PlayerView)

        b.btnCloseUp.performClick()
        waitFor { b.playerContainer.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.llVideoOpen.visibility)
        b.llVideoOpen.performClick()
        waitFor { b.playerContainer.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.llVideoOpen.visibility)

        // 顶部视频（30 秒）播到结尾：播放器收起，列表里整条可见的第一条接着播
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor { b.playerContainer.visibility == View.GONE }
        // The cast throws if the first list row is not the list's VideoView.
        val first = b.recyclerview.getChildAt(0) as VideoView
        assertTrue(findPlayer(first))

        // Adding the land qualifier and delivering it as a configuration change stands in for
        // rotating to landscape; the flag check reads the window of the instance fetched before
        // the change.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }

    /**
     * Depth-first search that stops at the first PlayerView found in the subtree.
     */
    private fun findPlayer(view: View): Boolean =
        view is PlayerView || (view is android.view.ViewGroup && (0 until view.childCount).any { findPlayer(view.getChildAt(it)) })

    /**
     * This observer discards both success and failure; login learns the outcome by polling
     * instead.
     */
    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    /**
     * LoginUtil needs an activity, so a bare one is built here. The two tests use different
     * numbers, which keeps their accounts on the shared server apart.
     */
    private fun login(phone: String) {
        val host = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        LoginUtil.sendSmsCode(host, "1", phone, "", "", ignore())
        // lastCode stays null until the server has recorded a code for this phone number.
        waitFor { server.accounts.lastCode(phone) != null }
        LoginUtil.login(host, phone, server.accounts.lastCode(phone), ignore())
        waitFor { SharedPreferencesTools.isLoggedIn() }
    }

    @Test
    fun e7_likeFavouriteAndCommentsFromThePage() {
        login("13800000007")
        // 视频模块的服务打开推荐视频页，点赞、收藏都记在服务器上
        SPIInstance.mediaService.startBenCompilationVideoActivity("""{"videoId":"3002","classId":"hunan"}""")
        // The media service's start call only records an intent, so the page is built from that
        // recorded intent.
        val page = Robolectric.buildActivity(RecommendedVideosActivityV2::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { page.adapter.itemCount > 0 }
        val b = page.viewDataBinding
        assertEquals("11", b.tvLikeCount.text.toString())
        b.ivLike.performClick()
        // Tapping like is expected to move the displayed count from 11 to 12.
        waitFor { b.tvLikeCount.text.toString() == "12" }
        assertTrue(SharedPreferencesTools.isNewsLiked("3002"))

        b.btnShoucang.performClick()
        waitFor { page.getShoucangStatusLiveData().value == true }
        assertEquals(true, page.getShoucangStatusLiveData().value)
        // 分享面板里没有海报：只有文章页能生成
        b.btnShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // share_poster belongs to the share library's resources; the lookup is made in the share
        // dialog opened most recently.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_poster).visibility)

        b.btnComment.performClick()
        assertEquals(CommentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun e7_favouriteTappedBeforeTheDetailArrivesIsIgnoredAndWorksOnceItHas() {
        login("13800000008")
        SPIInstance.mediaService.startBenCompilationVideoActivity("""{"videoId":"1003","classId":"hunan"}""")
        // 页面的请求由主线程发出，窗口显示（visible）时主线程才跑：在那之前详情一定还没到
        val controller = Robolectric.buildActivity(RecommendedVideosActivityV2::class.java, shadowOf(app).nextStartedActivity)
            .create().start().postCreate(null).resume()
        val page = controller.get()
        val b = page.viewDataBinding
        // 详情还没到就点收藏：不崩溃，也不收藏
        assertEquals(0, page.adapter.itemCount)
        b.btnShoucang.performClick()
        assertEquals(false, page.getShoucangStatusLiveData().value)

        // Making the window visible is what lets the main thread run, so the page's requests go
        // out from here on.
        controller.visible()
        waitFor { page.adapter.itemCount > 0 && b.tvTitle.text.toString() == "航拍洞庭湖候鸟" }
        b.btnShoucang.performClick()
        waitFor { page.getShoucangStatusLiveData().value == true }
        assertEquals(true, page.getShoucangStatusLiveData().value)
    }
}
