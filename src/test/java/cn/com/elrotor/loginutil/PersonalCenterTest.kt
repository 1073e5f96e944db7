/*
 * Drives the personal center fragment under Robolectric against a StubServer. One test runs the
 * whole app from the splash screen through an SMS login. The other hosts the fragment alone and
 * feeds it a login through preferences and RxBus. Both read the fragment's binding text views to
 * tell the logged-out state from the logged-in one. Each test instance starts its own server and
 * points KotlinCoroutineBaseNetworkApi.baseUrl at it while the instance is built, so the address
 * is set before the rule launches SplashActivity; stop shuts the server after each test.
 */
package cn.com.elrotor.loginutil

import android.os.Looper
import android.widget.EditText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.loginutil.personalcenter.PersonalCenterFragment
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * The "My" tab: the personal center before and after an SMS login.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalCenterTest {
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    private val phone = "13900001234"

    @get:Rule
    val rule = createAndroidComposeRule<SplashActivity>()

    @After
    fun stop() = server.stop()

    /**
     * Polls done for up to 10 seconds, draining the main looper on each pass so posted UI work
     * runs, then sleeping 20 ms so network threads can progress; the final assert fails the test
     * if the condition never held.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun m1_myTabShowsTheUserAfterSmsLogin() {
        val splash = ViewModelProvider(rule.activity)[SplashViewModel::class.java]
        // Splash has finished once currentTaskIndex has moved past the last task; with three
        // tasks, for example, it must reach 3.
        await { splash.currentTaskIndex.value == splash.tasks.size }
        // the user head of the service and newspaper pages opens the personal center
        SPIInstance.loginService.openUserCenter(rule.activity)
        rule.waitForIdle()
        // single() also checks that opening the center added exactly one PersonalCenterFragment.
        val center = rule.activity.supportFragmentManager.fragments.filterIsInstance<PersonalCenterFragment>().single()
        // Logged out, the first info line offers login, and tapping it starts LoginActivity.
        assertEquals("点击登录", center.binding.infoTextOne.text.toString())

        center.binding.infoTextOne.performClick()
        // The login screen is built by hand from the Intent the main activity recorded as started.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(rule.activity).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.login_phone).setText(phone)
        login.findViewById<android.view.View>(R.id.login_send_code).performClick()
        // The code is read back from the server, which only holds one after the send-code request
        // has arrived.
        await { server.accounts.lastCode(phone) != null }
        login.findViewById<EditText>(R.id.login_code).setText(server.accounts.lastCode(phone))
        login.findViewById<android.view.View>(R.id.login_btn).performClick()
        await { login.isFinishing }
        // The expected name is 用户 followed by the phone's last four digits. The fragment that was
        // showing before login now shows it, so it picked up the login without being reopened.
        assertEquals("用户1234", center.binding.infoTextOne.text.toString())
    }

    @Test
    fun m4_settingStateFollowsTheLogin() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val center = PersonalCenterFragment()
        // commitNow creates the fragment's view at once, so its binding can be read straight
        // after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, center).commitNow()
        assertEquals("", center.binding.infoTextTwo.text.toString())

        // The preferences are written before the event is posted, so they are in place when the
        // fragment handles LoginEvent; the second info line then shows the stored mobile.
        SharedPreferencesTools.setUserInfo("oauth_token", "t")
        SharedPreferencesTools.setUserInfo("uid", "1")
        SharedPreferencesTools.setUserInfo("mobile", phone)
        RxBus.getInstance().post(LoginEvent(true))
        // The looper is drained so the LoginEvent handling has run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(phone, center.binding.infoTextTwo.text.toString())
    }
}
