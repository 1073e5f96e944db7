package cn.com.elrotor.mobile.zhengwu

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.ServicesBannerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View

@RunWith(RobolectricTestRunner::class)
class ServicesBannerAdapterTest {

    @Test
    fun l8_bannerPageShowsItsAdAndOpensItsRouter() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ads = listOf("办事指南", "便民缴费").map { name ->
            News_ad().apply {
                ADName = name
                router = BaseRouter().apply { url = "http://127.0.0.1/$name" }
            }
        }
        val pager = FrameLayout(activity)
        val page = ServicesBannerAdapter(activity, ads).instantiateItem(pager, 1) as View
        assertEquals("便民缴费", page.findViewById<TextView>(R.id.service_banner_title).text.toString())
        page.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, started.component!!.className)
        assertEquals("http://127.0.0.1/便民缴费", started.getStringExtra("url"))
    }
}
