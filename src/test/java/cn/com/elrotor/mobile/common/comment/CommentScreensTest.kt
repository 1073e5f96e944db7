/*
 * Runs the comment publish screen and the action bar under Robolectric against a StubServer. The
 * publish test starts logged out and logs in through LoginUtil with the SMS code the server
 * records. It then adds a photo through the grid, the option dialog and PhotoSelectActivity,
 * posts, and opens the topic's comment list to find the new comment on top. The action bar test
 * builds ActionBar from two config arrays and checks which slots each one fills. Activities
 * started by the code are built by hand from the Intents Robolectric recorded, and waitFor, ignore
 * and findText are the shared helpers.
 */
package cn.com.elrotor.mobile.common.comment

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.publish.CommentPublishActivity
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.finalteam.galleryfinal.PhotoSelectActivity
import androidx.compose.ui.platform.ComposeView
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar
import com.angcyo.tablayout.DslTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.time.Duration

/**
 * Publishing with photos and the action bar.
 */
@RunWith(RobolectricTestRunner::class)
class CommentScreensTest {
    /**
     * Each test instance starts its own server and points the network base URL at it before host
     * or any screen is built.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A plain Activity that acts as the caller whose started Intents are inspected.
     */
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    /**
     * Polls done for up to 10 seconds. Each pass advances main-looper time by 100 ms, so delayed
     * tasks also run, then sleeps 20 ms for background work. Fails the test if done never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * An observer that discards both outcomes, for calls whose effect is checked some other way.
     */
    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; returns null when
     * nothing matches.
     */
    private fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) (0 until root.childCount).forEach { findText(root.getChildAt(it), text)?.let { v -> return v } }
        return null
    }

    @Test
    fun d9_publishesTextAndAPhotoToTheTopicAfterLogin() {
        SPIInstance.commonService.startCommentPublishActivity(host, topic_id = "t1", hint = "晒晒你的家乡")
        // The same Intent is built twice, first while logged out and again after login.
        val intent = shadowOf(host).nextStartedActivity
        // not logged in: the page sends the user to log in and closes
        assertTrue(Robolectric.buildActivity(CommentPublishActivity::class.java, intent).setup().get().isFinishing)
        // Login goes through LoginUtil: request a code, wait until the server holds it, then log
        // in with it and wait until the login is stored.
        LoginUtil.sendSmsCode(host, "1", "13800000003", "", "", ignore())
        waitFor { server.accounts.lastCode("13800000003") != null }
        LoginUtil.login(host, "13800000003", server.accounts.lastCode("13800000003"), ignore())
        waitFor { SharedPreferencesTools.isLoggedIn() }
        // Storage permission is granted before the photo flow runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val publish = Robolectric.buildActivity(CommentPublishActivity::class.java, intent).setup().get()
        val content = publish.findViewById<EditText>(R.id.publish_content_et)
        // The hint passed to startCommentPublishActivity reaches the text box.
        assertEquals("晒晒你的家乡", content.hint.toString())
        // the "+" tile, then the camera
        val grid = publish.findViewById<GridView>(R.id.publish_gridview)
        grid.performItemClick(null, 0, 0)
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "拍照")!!.performClick()
        // The picker's Intent is read from the application's shadow, since that is where it was
        // recorded.
        val picker = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The picker's own started Intent, the camera, is answered with RESULT_OK and a 4 by 4
        // bitmap in the data extra.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        // After one photo, the page holds two image paths.
        assertEquals(2, publish.imagePaths.size)

        content.setText("岳麓山的枫叶红了")
        publish.findViewById<View>(R.id.publish_ok).performClick()
        // Publishing finishes the page with RESULT_OK once the server has answered.
        waitFor { publish.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(publish).resultCode)

        val topic = Intent(app, CommentActivity::class.java).putExtra("isTopic", true).putExtra("news_id", "t1")
        val list = Robolectric.buildActivity(CommentActivity::class.java, topic).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        // The list for topic t1 must reach two items, the new comment among them.
        waitFor { list.adapter!!.itemCount == 2 }
        // Measuring and laying out at 1080 by 5000 makes the RecyclerView create its row views,
        // which exist only after layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // Row 0 is the newest comment; it carries the typed text and the one photo.
        val newest = (list.getChildAt(0) as CommentItemView).comment
        assertEquals("岳麓山的枫叶红了", newest.Content)
        assertEquals(1, newest.imgs.size)
    }

    @Test
    fun d13_actionBarFillsTheSlotsItsConfigNames() {
        // With showBack and showAvatar off, the xiangwen config fills the left slot with a
        // ComposeView, leaves leftLayout2 hidden, puts one view in the center and shows
        // rightLayout3.
        val bar = ActionBar(host, ActionBarParams().apply {
            configArrayResId = R.array.action_bar_config_for_xiangwen
            showBack = false
            showAvatar = false
        }).binding!!
        assertTrue(bar.leftLayout.visibility == View.VISIBLE && bar.leftLayout.getChildAt(0) is ComposeView)
        assertEquals(View.GONE, bar.leftLayout2.visibility)
        assertEquals(1, bar.centerLayout.childCount)
        assertEquals(View.VISIBLE, bar.rightLayout3.visibility)
        assertEquals(1, bar.actionBarContainer.childCount)
        // with showBack the status bar's height goes first; smart_layout brings the channel tabs
        val tabs = ActionBar(host, ActionBarParams().apply { configArrayResId = R.array.action_bar_config_for_media_tabs_xhncloud })
        assertEquals(2, tabs.binding!!.actionBarContainer.childCount)
        assertTrue(tabs.findViewById<View>(R.id.mSmartTabLayoutCloud) is DslTabLayout) // the main app's tab layout
    }
}
