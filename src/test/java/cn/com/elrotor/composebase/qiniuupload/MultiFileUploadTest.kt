package cn.com.elrotor.composebase.qiniuupload

import android.os.Looper
import androidx.activity.ComponentActivity
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MultiFileUploadTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(0)
        KotlinCoroutineBaseNetworkApi.baseUrl = server.baseUrl()
    }

    @After
    fun stop() = server.stop()

    private fun upload(images: List<String>, audios: List<String>?): Any {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var result: Any? = null
        MultiFileUploadWithPopupView.upload(activity, images, null, audios, "test", object : UploadCallback {
            override fun onSuccess(images: List<String>, videos: List<String>, audios: List<String>) {
                result = listOf(images, videos, audios)
            }

            override fun onFailure(message: String?) {
                result = message
            }
        })
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            result?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no upload result")
    }

    @Test
    fun filesAreUploadedAndServedBackInOrder() {
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val voice = File.createTempFile("voice", ".mp3").apply { writeBytes(byteArrayOf(9)) }

        val (images, videos, audios) = upload(listOf(photo.path, ""), listOf(voice.path)) as List<*>

        images as List<*>
        assertEquals(1, images.size)
        assertEquals(emptyList<String>(), videos)
        assertTrue((images[0] as String).startsWith(server.baseUrl()))
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(images[0] as String).readBytes())
        assertArrayEquals(byteArrayOf(9), URL((audios as List<*>)[0] as String).readBytes())
    }

    @Test
    fun aRejectedFileFailsTheUpload() {
        val empty = File.createTempFile("empty", ".jpg")
        assertEquals("没有文件", upload(listOf(empty.path), null))
    }

    @Test
    fun leavingTheScreenCancelsTheUploadAndClosesItsDialog() {
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        var result: Any? = null
        MultiFileUploadWithPopupView.upload(controller.get(), listOf(photo.path), null, null, "test", object : UploadCallback {
            override fun onSuccess(images: List<String>, videos: List<String>, audios: List<String>) {
                result = images
            }

            override fun onFailure(message: String?) {
                result = message
            }
        })
        controller.pause().stop().destroy()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertNull(result)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
