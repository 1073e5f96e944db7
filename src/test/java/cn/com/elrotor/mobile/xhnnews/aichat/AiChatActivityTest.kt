/*
 * Compose test of AiChatActivity against a StubServer, with app config loaded before the activity
 * starts. It waits for preset questions, taps one and follows the streamed answer in
 * AiChatComposeModel. It then cancels a second answer mid-stream and checks no more text is
 * appended. Finally it invokes the link in a third answer and fetches the page it opens.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.LinkAnnotation
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AiChatActivityTest {

    private val server = StubServer.start(0).also {
        KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl()
        // Field initializers run before the rule launches the activity, so the config is already
        // loaded with runBlocking when the screen first reads it.
        runBlocking { AppConfigInstance.loadAppConfig() }
    }

    @get:Rule
    val rule = createAndroidComposeRule<AiChatActivity>()

    @After
    fun stop() = server.stop()

    /**
     * Waits up to 10 s for any node containing the text as a substring, e.g. a question inside a
     * longer bubble.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    // 流式回调经主线程Handler到达
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A timeout fails here instead of in a later, less clear assertion.
        assertTrue(done())
    }

    @Test
    fun k1_questionsLoadAnswerStreamsFromTheNewsAndStopWorks() {
        waitForText("长沙地铁有什么新消息？")
        rule.onNodeWithText("小辣萌").assertExists()
        rule.onNodeWithText("换一换").assertExists()

        rule.onNodeWithText("长沙地铁有什么新消息？").performClick()
        // ViewModelProvider on the same activity returns the instance the screen uses, so the test
        // reads the live messages and loading state.
        val chat = ViewModelProvider(rule.activity)[AiChatComposeModel::class.java]
        waitForText("长沙地铁6号线东延段开通运营")
        waitFor { !chat.loading.value }
        assertTrue(chat.messages[0].isMine)
        assertTrue(chat.messages[1].answer.value.startsWith("为你找到"))

        // 回答途中停止：不再追加
        chat.sendMessage("湖南高考报名")
        waitFor { chat.messages.last().answer.value.isNotEmpty() }
        chat.cancelStream()
        shadowOf(Looper.getMainLooper()).idle()
        val partial = chat.messages.last().answer.value
        // A 600 ms real sleep gives a stream that was not stopped time to deliver more, and the
        // second idle delivers it; the answer must still equal `partial`.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(chat.loading.value)
        assertEquals(partial, chat.messages.last().answer.value)
        // The answer must not yet contain its "查看原文" link, showing it was cut before the end.
        assertFalse("查看原文" in partial)

        // 问亲水平台，点回答里的“查看原文”：打开的是那条新闻
        chat.sendMessage("亲水平台")
        waitFor { !chat.loading.value }
        val answer = rule.onNode(hasText("湘江风光带新增三处亲水平台", substring = true)).fetchSemanticsNode().config[SemanticsProperties.Text][0]
        // Exactly one link annotation must span the answer text; its listener is called directly
        // instead of tapping the node.
        val link = answer.getLinkAnnotations(0, answer.length).single().item as LinkAnnotation.Clickable
        link.linkInteractionListener!!.onClick(link)
        // The link starts its activity from the application context, so the intent is read from
        // the application's shadow and its "url" page is fetched over HTTP.
        val page = shadowOf(rule.activity.application).nextStartedActivity.getStringExtra("url")
        assertTrue("<h1>湘江风光带新增三处亲水平台</h1>" in URL(page).readText())
    }
}
