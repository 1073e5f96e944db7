/*
 * Robolectric tests of the place picker. The first test opens it from the comment publish page,
 * picks the first entry and checks that the coordinates come back as the result and are shown on
 * that page. The second checks that the picker closes with a toast when every location provider is
 * off. Location comes from the shadow LocationManager, whose network provider is given a last
 * known fix. The picker's list gets its adapter asynchronously, so waitFor polls the main looper
 * until it appears.
 */
package cn.com.elrotor.mobile.common.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WZCommentPublishActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChooseLocationActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Polls for up to 10 s. Each round advances the main looper's clock by 100 ms and sleeps 20 ms
     * so that work on other threads can post back. On timeout it returns silently, so the caller's
     * next assertion is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun l5_thePickedPlaceShowsOnTheCommentPage() {
        // The permission, the enabled network provider and a last known fix at 28.19, 112.98 are
        // all set before either activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 28.19; longitude = 112.98; time = 1
        })
        val publish = Robolectric.buildActivity(WZCommentPublishActivity::class.java,
            Intent(app, WZCommentPublishActivity::class.java).putExtra("wz_id", "wz1")).setup().get()

        publish.findViewById<View>(R.id.location_vf).performClick()
        // The publish page starts the picker for a result. Its intent is used both to build the
        // picker and later to deliver the result back.
        val started = shadowOf(publish).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ChooseLocationActivity::class.java, started.intent).setup().get()
        // The list is reached by position, as the first child of the content frame.
        val list = choose.window.decorView.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as ListView }
        waitFor { list.adapter != null }
        list.performItemClick(null, 0, 0)
        assertTrue(choose.isFinishing)
        assertEquals("28.19", shadowOf(choose).resultIntent.getStringExtra("location_lat"))
        // Hands the picker's result code and intent back to the publish page, as a return from the
        // picker would.
        shadowOf(publish).receiveResult(started.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)

        // 这里没有地址解析，名称是坐标，地址行隐藏
        assertEquals("28.19000, 112.98000", publish.findViewById<TextView>(R.id.location_name).text.toString())
        assertEquals(View.GONE, publish.findViewById<TextView>(R.id.location_address).visibility)
    }

    @Test
    fun withoutALocationProviderThePickerClosesWithATip() {
        // Every provider the shadow lists is switched off, so the picker has no way to get a
        // location.
        for (provider in locationManager.allProviders) shadowOf(locationManager).setProviderEnabled(provider, false)
        val choose = Robolectric.buildActivity(ChooseLocationActivity::class.java).setup().get()
        assertTrue(choose.isFinishing)
        assertEquals("无法获取位置，请打开定位服务", ShadowToast.getTextOfLatestToast())
    }
}
