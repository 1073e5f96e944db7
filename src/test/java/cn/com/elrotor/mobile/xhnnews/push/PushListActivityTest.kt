/*
 * Opens PushListActivity against a StubServer that is created for each test instance and stopped
 * after it. Notifications are switched off on the shadow NotificationManager so that the page
 * shows its hint to enable them. The test waits for a pushed headline to render, then checks the
 * title bar, closing the hint, and the flag that closing stores through SharedPreferencesTools.
 */
package cn.com.elrotor.mobile.xhnnews.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xhnnews.R
import keys.NotificationSettingKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class PushListActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and the base
     * URL is set before the activity is launched.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    @Test
    fun n2_pushedHeadlinesListWithANotificationHintThatStaysClosed() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // With notifications reported as disabled, the notification hint is expected to be
        // visible.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        lateinit var activity: PushListActivity
        // onActivity runs synchronously, so the activity reference is assigned before the next
        // line runs.
        ActivityScenario.launch<PushListActivity>(Intent(context, PushListActivity::class.java)).onActivity { activity = it }

        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText("长沙地铁新线开通", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals("要闻推送", activity.findViewById<TextView>(R.id.common_center).text)
        val hint = activity.findViewById<View>(R.id.notification_layout)
        assertEquals(View.VISIBLE, hint.visibility)
        activity.findViewById<View>(R.id.close_id).performClick()
        assertEquals(View.GONE, hint.visibility)
        // The default of "false" means that if no value was written at all, the test fails.
        assertEquals("true", SharedPreferencesTools.getCommonDataString(NotificationSettingKey.get(), "false"))
    }
}
