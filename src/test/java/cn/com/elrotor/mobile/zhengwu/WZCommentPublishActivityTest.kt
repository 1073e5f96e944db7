/*
 * Tests that commenting on a detail page first asks for login, then publishes a comment that
 * carries a chosen place. ChangshaGeocoder, registered through @Config, replaces
 * Geocoder.getFromLocation, so every lookup returns one fixed address. The test logs in with the
 * SMS code the StubServer recorded and opens WZCommentPublishActivity from the detail page. It
 * grants location access with a fixed last location, picks the first entry in
 * ChooseLocationActivity and returns its result to the publish page. It then submits and checks
 * the comment count and the stored comment.
 */
package cn.com.elrotor.mobile.zhengwu

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.mobile.common.location.ChooseLocationActivity
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WZCommentPublishActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.StubServer
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WZCommentPublishActivityTest.ChangshaGeocoder::class])
class WZCommentPublishActivityTest {

    // 地址解析：这里的位置都在长沙
    @Implements(Geocoder::class)
    class ChangshaGeocoder {
        /**
         * Any coordinates and max give one Address; its featureName becomes the location name the
         * publish page shows, and its locality is what the comment stores.
         */
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int) = listOf(Address(Locale.CHINA).apply {
            featureName = "岳麓山"; locality = "长沙市"; adminArea = "湖南省"; setAddressLine(0, "湖南省长沙市岳麓区麓山南路")
        })
    }

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun openDetail(): WenZhengDetailActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WenZhengDetailActivity::class.java).putExtra("id", "wz1")
        // Returns only after the detail's newsId is non-empty, so callers act on a loaded page.
        return Robolectric.buildActivity(WenZhengDetailActivity::class.java, intent).setup().get().also { d -> waitFor { d.newsId.isNotEmpty() } }
    }

    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    @Test
    fun l5_commentingAsksForLoginThenPublishesTheComment() {
        val detail = openDetail()
        detail.findViewById<View>(R.id.btn_pinglun).performClick()
        // Before login, the comment button starts LoginActivity instead of the publish page.
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        LoginUtil.sendSmsCode(detail, "1", "13800000001", "", "", ignore())
        waitFor { server.accounts.lastCode("13800000001") != null }
        LoginUtil.login(detail, "13800000001", server.accounts.lastCode("13800000001"), ignore())
        // Login is done once SharedPreferencesTools reports a logged-in user; rl_pinglun then
        // starts the publish page with the item id as wz_id.
        waitFor { SharedPreferencesTools.isLoggedIn() }

        detail.findViewById<View>(R.id.rl_pinglun).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(WZCommentPublishActivity::class.java.name, intent.component!!.className)
        assertEquals("wz1", intent.getStringExtra("wz_id"))

        val publish = Robolectric.buildActivity(WZCommentPublishActivity::class.java, intent).setup().get()
        // 选一个位置：定位页把它存为当前城市，评论带着它
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The permission plus an enabled network provider with a last-known location give the
        // choose page a position at 28.19, 112.98, which the shadow geocoder resolves.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
            setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 28.19; longitude = 112.98; time = 1 })
        }
        publish.findViewById<View>(R.id.location_vf).performClick()
        val pick = shadowOf(publish).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ChooseLocationActivity::class.java, pick.intent).setup().get()
        // The choose page's list is the first child of its content view; item 0 is clicked once
        // the adapter is set.
        val places = (choose.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as android.widget.ListView
        waitFor { places.adapter != null }
        places.performItemClick(null, 0, 0)
        // The choose page's own result code and intent are handed back to the publish page, which
        // then shows the picked place's name.
        shadowOf(publish).receiveResult(pick.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        assertEquals("岳麓山", publish.findViewById<TextView>(R.id.location_name).text.toString())

        publish.findViewById<EditText>(R.id.publish_content_et).setText("积水已经三天了，请尽快处理")
        publish.findViewById<View>(R.id.publish_ok).performClick()
        waitFor { publish.isFinishing }
        assertTrue(publish.isFinishing)
        // A newly opened detail reloads the count from the server, which must now read 4.
        assertEquals("4", openDetail().findViewById<TextView>(R.id.tv_comment_sum).text.toString())
        val saved = server.zhengWu.item(mapOf("id" to "wz1")).getAsJsonArray("comments").last().asJsonObject
        // The stored comment's location is the geocoder's locality, and xindex and yindex are the
        // longitude and latitude as strings.
        assertEquals(listOf("长沙市", "112.98", "28.19"), listOf("location", "xindex", "yindex").map { saved.get(it).asString })
    }
}
