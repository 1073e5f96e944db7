/*
 * Robolectric tests of phone and SMS-code login, account log-off, the expired-login check and
 * points awards, run against a local StubServer whose base URL replaces the shared network base
 * URL before each test. The logIn helper drives LoginActivity by filling in its fields and
 * clicking its buttons, and reads the code the server issued from the server's account records.
 * The await helper polls the main looper for up to ten seconds so that results posted to it are
 * handled before the test continues.
 */
package cn.com.elrotor.loginutil

import android.os.Looper
import android.widget.EditText
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.activity.LogOffActivity
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.loginutil.databinding.ActivityLoginBinding
import cn.com.elrotor.loginutil.util.LoginChecker
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsPackage
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import com.elrotor.xhn.social_sdk_library.JSObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer

/**
 * Login with phone + SMS code, the expired-login check and the points tasks, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: StubServer
    private val phone = "13800000000"

    @Before
    fun start() {
        server = StubServer.start(0)
        KotlinCoroutineBaseNetworkApi.baseUrl = server.baseUrl()
    }

    @After
    fun stop() = server.stop()

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Once the deadline passes, this final check fails the test instead of letting it continue
        // silently.
        assertTrue(done())
    }

    private fun logIn() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Asking the login service to log in from this activity starts LoginActivity, which the
        // next assertion checks as the next started activity.
        VocServiceLoader.load(ILoginService::class.java).login(activity)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<EditText>(R.id.login_phone).setText(phone)
        activity.findViewById<android.view.View>(R.id.login_send_code).performClick()
        // The code is known only after the send-code request reaches the server, so the test waits
        // for it before typing it in.
        await { server.accounts.lastCode(phone) != null }
        activity.findViewById<EditText>(R.id.login_code).setText(server.accounts.lastCode(phone))
        activity.findViewById<android.view.View>(R.id.login_btn).performClick()
        // A successful login finishes the activity, which ends the helper.
        await { activity.isFinishing }
    }

    @Test
    fun m1_smsLoginStoresUser() {
        logIn()
        assertTrue(SharedPreferencesTools.isLoggedIn())
        // The stored user's mobile field matches the phone number used to log in.
        assertEquals(phone, SharedPreferencesTools.getUserInfo("mobile"))
    }

    @Test
    fun m1_wrongCodeShownOnLoginScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Binds to the first child of the content view, reusing the layout the activity already
        // inflated, to read its result text.
        val binding = ActivityLoginBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        activity.findViewById<EditText>(R.id.login_phone).setText(phone)
        activity.findViewById<EditText>(R.id.login_code).setText("000000")
        activity.findViewById<android.view.View>(R.id.login_btn).performClick()
        await { binding.tvResult.text.isNotEmpty() }
        // The rejected code is shown as 验证码错误 on the login screen, and the activity stays open.
        assertEquals("验证码错误", binding.tvResult.text.toString())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun m2_logOffPassesTheCaptchaThenDeletesTheAccountWithItsSmsCode() {
        logIn()
        // The app config is loaded before the log-off screen opens, so the screen sees it.
        runBlocking { AppConfigInstance.loadAppConfig() }
        val activity = Robolectric.buildActivity(LogOffActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.register_name).setText(phone)
        activity.findViewById<android.view.View>(R.id.logoff_countdown).performClick()
        // 配置开着图形验证码：先打开验证码页，页面答对后经 vmobile.verifyCallback 交回票据，才发短信
        val captcha = Robolectric.buildActivity(WebPageActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup().get()
        val page = shadowOf(captcha.webView.view as android.webkit.WebView)
        assertEquals("${server.baseUrl()}app-captcha.html", page.lastLoadedUrl)
        assertTrue(java.net.URL(page.lastLoadedUrl).readText().contains("vmobile.verifyCallback("))
        assertTrue(server.accounts.lastCode(phone) == null)
        (page.getJavascriptInterface("vmobile") as JSObject).verifyCallback("t1", "r1")
        await { server.accounts.lastCode(phone) != null && captcha.isFinishing }
        activity.findViewById<EditText>(R.id.register_ver_code).setText(server.accounts.lastCode(phone))
        activity.findViewById<android.widget.CheckBox>(R.id.checkbox).isChecked = true
        activity.findViewById<android.view.View>(R.id.logoff_btn).performClick()
        await { activity.isFinishing }
        // A successful log-off finishes the screen and clears the login state.
        assertTrue(!SharedPreferencesTools.isLoggedIn())
    }

    @Test
    fun m2_logOffWithAWrongCodeKeepsTheUserAndTheScreen() {
        logIn()
        val activity = Robolectric.buildActivity(LogOffActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.register_name).setText(phone)
        // The code is typed without ever requesting one, so the server rejects it with a 验证码错误
        // toast, and the user stays logged in.
        activity.findViewById<EditText>(R.id.register_ver_code).setText("000000")
        activity.findViewById<android.view.View>(R.id.logoff_btn).performClick()
        await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(SharedPreferencesTools.isLoggedIn())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun m3_expiredLoginClearsUser() {
        logIn()
        // Overwriting the stored token makes the login check log the user out, which the wait
        // below confirms.
        SharedPreferencesTools.setUserInfo("oauth_token", "expired")
        LoginChecker.loginCheck(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        await { !SharedPreferencesTools.isLoggedIn() }
    }

    @Test
    fun c9_pointsAwardedOncePerTask() {
        logIn()
        // Waits until points are enabled before checking that the read-news task type is on.
        await { AppInfoManager.isPointsEnabled() }
        assertTrue(AppPointsInfo.isPointsTypeEnabled(AppPointsInfo.READ_NEWS))
        val results = ArrayList<String>()
        val observer = object : MvvmNetworkObserver<PointsPackage>() {
            override fun onSuccess(t: PointsPackage, isFromCache: Boolean) { results.add("+${t.data!!.points}=${t.data!!.total}") }
            override fun onFailure(e: ResponseThrowable) { results.add(e.message!!) }
        }
        PointsApiUtil.requestPoints(AppPointsInfo.READ_NEWS, null, "1", "n1", 1, observer)
        await { results.size == 1 }
        // The same request is made twice: the first awards 2 points for a total of 2, and the
        // second fails with 已领取过该任务积分, so a task pays out only once.
        PointsApiUtil.requestPoints(AppPointsInfo.READ_NEWS, null, "1", "n1", 1, observer)
        await { results.size == 2 }
        assertEquals(listOf("+2=2", "已领取过该任务积分"), results)
    }
}
