/*
 * Drives the photo-story submit screen from start to finish under Robolectric, against a
 * StubServer on a local port. The test logs in through LoginUtil using the SMS code the server
 * recorded, then opens XiangYingSubmitActivity with a preset channel. It adds one photo by going
 * from the grid's add cell to the dialog's "选择照片" entry, then to PhotoSelectActivity and the
 * result it receives. It then fills the text fields and submits. JUnit builds a new instance per
 * test, so each test starts its own server and stops it in @After. Network replies arrive off the
 * main thread, so every wait also drains the main looper.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingSubmitActivity
import cn.finalteam.galleryfinal.PhotoSelectActivity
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
import java.io.ByteArrayInputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class XiangYingSubmitTest {

    /**
     * Port 0 lets the system choose a free port. The base URL is global state that later requests
     * read, so it is set during construction, before the test body makes any call.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 10 seconds of wall time. Each round runs main-looper work due within the
     * next 100 ms of Robolectric time, then sleeps 20 ms so background threads can progress. On
     * timeout it returns quietly, so the assertion that follows is what reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * An observer that discards success and failure alike, for calls whose effect is checked
     * through the server's records or local preferences instead.
     */
    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    /**
     * Walks the view tree depth-first and clicks the first TextView whose text matches exactly.
     * The result is what performClick returned; if that is false, the search goes on to later
     * views. Returns false when nothing matched.
     */
    private fun tapText(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { tapText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun n4_photoStoryWithChannelIsUploadedAndSubmitted() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Grants camera and storage permission on the shadowed application before any screen asks
        // for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginUtil.sendSmsCode(host, "1", "13800000002", "", "", ignore())
        // Login needs the code the server issued for this number, so the send request has to be
        // recorded first.
        waitFor { server.accounts.lastCode("13800000002") != null }
        LoginUtil.login(host, "13800000002", server.accounts.lastCode("13800000002"), ignore())
        // The submit screen is opened only after the logged-in state has been stored locally.
        waitFor { SharedPreferencesTools.isLoggedIn() }

        val intent = Intent(app, XiangYingSubmitActivity::class.java).putExtra("title", "人文").putExtra("columnId", "5")
        val activity = Robolectric.buildActivity(XiangYingSubmitActivity::class.java, intent).setup().get()
        val channel = activity.findViewById<TextView>(R.id.xiangying_submit_channel_tv)
        // The channel label must show the "title" extra. Waiting covers the case where it is set
        // by posted work rather than during setup.
        waitFor { channel.text.toString() == "人文" }
        assertEquals("人文", channel.text.toString())

        // "+" -> 选择照片 -> 相册选回一张
        val grid = activity.findViewById<GridView>(R.id.xiangying_submit_gridview)
        // Item 0 is clicked using a freshly built view. With no photos yet, the adapter's only
        // cell is the add cell.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        assertTrue(tapText(ShadowDialog.getLatestDialog().window!!.decorView, "选择照片"))
        // The picker is built from the intent the submit screen started. The picker then starts
        // its own gallery request, which receiveResult answers with RESULT_OK and the photo URI.
        val picker = Robolectric.buildActivity(PhotoSelectActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val photo = Uri.parse("content://media/photo/1")
        // Registers three bytes under the content URI, so reading the picked photo returns data
        // instead of failing.
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivity, Activity.RESULT_OK, Intent().setData(photo))
        // One picked photo plus the add cell gives a count of 2.
        assertEquals(2, grid.adapter.count)

        activity.findViewById<EditText>(R.id.xiangying_submit_title_et).setText("洞庭湖的清晨")
        activity.findViewById<EditText>(R.id.xiangying_submit_content_et).setText("候鸟归来")
        activity.findViewById<EditText>(R.id.xiangying_submit_name_et).setText("张三")
        activity.findViewById<EditText>(R.id.xiangying_submit_tel_et).setText("13800000002")
        activity.findViewById<View>(R.id.xiangying_submit_ok).performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The contact name typed into the form is expected to be saved in user-input preferences
        // under the "name" key.
        assertEquals("张三", SharedPreferencesTools.getSpUserInput("name"))
    }
}
