package cn.com.elrotor.mobile.zhengwu

import android.content.Intent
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
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WZCommentPublishActivityTest {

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
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        LoginUtil.sendSmsCode(detail, "1", "13800000001", "", "", ignore())
        waitFor { server.accounts.lastCode("13800000001") != null }
        LoginUtil.login(detail, "13800000001", server.accounts.lastCode("13800000001"), ignore())
        waitFor { SharedPreferencesTools.isLoggedIn() }

        detail.findViewById<View>(R.id.rl_pinglun).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(WZCommentPublishActivity::class.java.name, intent.component!!.className)
        assertEquals("wz1", intent.getStringExtra("wz_id"))

        val publish = Robolectric.buildActivity(WZCommentPublishActivity::class.java, intent).setup().get()
        publish.findViewById<EditText>(R.id.publish_content_et).setText("积水已经三天了，请尽快处理")
        publish.findViewById<View>(R.id.publish_ok).performClick()
        waitFor { publish.isFinishing }
        assertTrue(publish.isFinishing)
        assertEquals("4", openDetail().findViewById<TextView>(R.id.tv_comment_sum).text.toString())
    }
}
