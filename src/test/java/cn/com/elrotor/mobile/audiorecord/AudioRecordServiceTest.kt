/*
 * Checks the recording bridge that a web page reaches through the vmobile JavaScript interface of
 * WebPageActivity: start, pause, resume, stop and upload. Each step is answered by a callback into
 * the page. The local idle helper collects those callbacks as the page's last loaded URLs, and the
 * assertions match JSON fragments inside them. Before stopping, the recorder's file is filled
 * through reflection. The uploaded file is then fetched back from the StubServer and compared byte
 * for byte.
 */
package cn.com.elrotor.mobile.audiorecord

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import com.elrotor.xhn.social_sdk_library.JSObject
import com.zlw.main.recorderlib.RecordManager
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
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioRecordServiceTest {

    /**
     * Each test instance starts its own server and sets it as the network base URL before the page
     * is built.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    @Test
    fun j4_pageRecordsPausesResumesAndUploadsTheSavedFile() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebPageActivity::class.java)
            .putExtra("url", "${server.baseUrl()}static/news.html")
        val activity = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        val page = shadowOf(activity.webView.view as android.webkit.WebView)
        val vmobile = page.getJavascriptInterface("vmobile") as JSObject
        val callbacks = ArrayList<String>()
        // Advances main-looper time by ms and appends the page's last loaded URL when it differs
        // from the last one recorded, so the same callback arriving twice in a row is kept once.
        fun idle(ms: Long = 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
            page.lastLoadedUrl?.takeIf { callbacks.lastOrNull() != it }?.let { callbacks.add(it) }
        }

        vmobile.startRecordAudio("reader", "mp3", 16000, 60)
        // 2100 ms of looper time is enough for the progress report to reach 2.
        idle(2100)
        assertTrue(callbacks.any { "\"action\":\"begin\"" in it })
        assertTrue(callbacks.last(), "\"progress\":2" in callbacks.last())
        vmobile.pauseRecordAudio()
        idle()
        assertTrue("\"action\":\"pause\"" in callbacks.last())
        vmobile.resumeRecordAudio()
        idle()
        assertTrue("\"action\":\"resume\"" in callbacks.last())

        // Robolectric's MediaRecorder writes no sound: put some in the recorder's file
        val helper = RecordManager::class.java.getDeclaredField("helper").apply { isAccessible = true }.get(RecordManager.getInstance())
        // The file field of that helper is where the recorder writes; three known bytes give the
        // upload content that is checked at the end.
        val file = helper.javaClass.getDeclaredField("file").apply { isAccessible = true }.get(helper) as File
        file.writeBytes(byteArrayOf(1, 2, 3))
        vmobile.stopRecordAudio(true)
        idle()
        assertTrue(callbacks.any { "\"action\":\"complete\"" in it })
        val end = System.currentTimeMillis() + 10_000
        // The upload answer arrives later, so the loop keeps advancing time and sleeping for up to
        // 10 seconds until a callback carrying upload_status appears.
        while ("upload_status" !in callbacks.last() && System.currentTimeMillis() < end) {
            idle(100)
            Thread.sleep(20)
        }
        val result = callbacks.last()
        // The audio_id starts with the first argument given to startRecordAudio, followed by
        // _android_.
        assertTrue(result, "\"upload_status\":\"1\"" in result && "\"audio_id\":\"reader_android_" in result)
        val url = Regex("\"audio_url\":\"([^\"]+)\"").find(result)!!.groupValues[1]
        // Fetching audio_url from the server must return exactly the three bytes written earlier.
        assertEquals(listOf<Byte>(1, 2, 3), URL(url).readBytes().toList())
        // No dialog opened during recording or upload may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
