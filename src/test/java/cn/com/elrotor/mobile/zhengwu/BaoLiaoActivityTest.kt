/*
 * Tests the BaoLiaoActivity form against a StubServer: which department picker it opens and what
 * that lists, and how a complaint with a preset type is validated and submitted. pickDept clicks
 * the department row and builds whichever GovDeptActivity subclass the form started. It waits for
 * the Compose list to show the wanted name, records every clickable label and clicks the name.
 * Finally it hands the picker's result back to the form with receiveResult. The submission is
 * checked through the body the server stored.
 */
package cn.com.elrotor.mobile.zhengwu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.BaoLiaoActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaoLiaoActivityTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() = server.stop()

    /**
     * Same polling as elsewhere, with a 10-second limit: 100 ms of main-looper time, then 20 ms of
     * real sleep, returning silently on timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    // 从表单打开部门选择页（返回它的类名和列出的部门），点中 name，结果交回表单
    private fun pickDept(form: BaoLiaoActivity, name: String): Pair<String, List<String>> {
        form.findViewById<View>(R.id.ll_dept_select).performClick()
        // The picker is started for a result, and its class name decides which GovDeptActivity
        // subclass is built. The picker class the form chooses is therefore part of what the tests
        // check.
        val pick = shadowOf(form).nextStartedActivityForResult
        val page = pick.intent.component!!.className
        val depts = Robolectric.buildActivity(Class.forName(page).asSubclass(GovDeptActivity::class.java), pick.intent).setup().get()
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.mainClock.advanceTimeByFrame()
            rule.onAllNodesWithText(name).fetchSemanticsNodes().isNotEmpty()
        }
        // The text of each clickable node is joined into one label, so a test can assert exactly
        // which departments were offered.
        val shown = rule.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
        rule.onNodeWithText(name).performClick()
        // The picker's resultIntent is fed back with RESULT_OK, as on finish; the form then shows
        // the picked name in tv_dept.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(depts).resultIntent)
        return page to shown
    }

    @Test
    fun l7_theFormsDepartmentPickerListsOnlyItsVisibleDepartments() {
        // With gov_ids set, the form must open SelectGovDeptActivity, and that picker lists a
        // single department.
        val intent = Intent(ApplicationProvider.getApplicationContext(), BaoLiaoActivity::class.java).putExtra("gov_ids", "102,103")
        val form = Robolectric.buildActivity(BaoLiaoActivity::class.java, intent).setup().get()
        assertEquals(SelectGovDeptActivity::class.java.name to listOf("湖南省卫生健康委员会"), pickDept(form, "湖南省卫生健康委员会"))
        assertEquals("湖南省卫生健康委员会", form.findViewById<TextView>(R.id.tv_dept).text.toString())
    }

    @Test
    fun l6_complaintWithPresetTypeAndPickedDepartmentIsSubmitted() {
        // type_id "2" presets the type, whose label arrives asynchronously, hence the wait on
        // tv_type.
        val intent = Intent(ApplicationProvider.getApplicationContext(), BaoLiaoActivity::class.java).putExtra("type_id", "2")
        val form = Robolectric.buildActivity(BaoLiaoActivity::class.java, intent).setup().get()
        val type = form.findViewById<TextView>(R.id.tv_type)
        waitFor { type.text.isNotEmpty() }
        assertEquals("环境保护", type.text.toString())

        assertEquals(GovDeptActivity::class.java.name, pickDept(form, "湖南省教育厅").first)
        assertEquals("湖南省教育厅", form.findViewById<TextView>(R.id.tv_dept).text.toString())

        form.findViewById<EditText>(R.id.et_title).setText("小区道路积水")
        form.findViewById<EditText>(R.id.et_content).setText("小区门口道路积水严重，已经持续三天，出行非常不便")
        form.findViewById<EditText>(R.id.et_name).setText("张三")
        // A ten-digit phone must be rejected with a toast, and the form stays open.
        form.findViewById<EditText>(R.id.et_phone).setText("1380000000")
        form.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        form.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast())

        form.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        // Re-enabled before the second press, so the click reaches the handler whatever state the
        // rejected press left the button in.
        form.findViewById<View>(R.id.btn_submit).isEnabled = true
        form.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { form.isFinishing }
        assertTrue(form.isFinishing)
        // The first stored submission must carry the picked department's gov_id, the preset type,
        // the title and anonymous "0".
        val saved = server.zhengWu.baoliao[0].asJsonObject
        assertEquals(listOf("101", "2", "小区道路积水", "0"), listOf("gov_id", "type_id", "title", "anonymous").map { saved.get(it).asString })
    }
}
