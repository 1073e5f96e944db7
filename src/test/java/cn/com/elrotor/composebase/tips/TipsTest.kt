/*
 * Compose test of Tips, which chooses what to show from the model's viewStatus: retry and
 * network-settings buttons on a refresh error, the supplied empty content on EMPTY, and the list
 * content on a load-more failure.
 */
package cn.com.elrotor.composebase.tips

import androidx.compose.material.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TipsTest {

    @get:Rule
    val rule = createComposeRule()

    class Model : MvvmBaseComposableModel<Any>() {
        var refreshed = 0
        // Never called in this test, because refresh is overridden to count calls instead of
        // loading.
        override fun createModel(): MvvmBaseModel<*, *> = throw UnsupportedOperationException()
        override fun refresh() {
            refreshed++
        }
    }

    @Test
    fun tipsFollowTheViewStatus() {
        val model = Model()
        var networkSettings = 0
        model.viewStatus.value = ViewStatus.REFRESH_ERROR
        rule.setContent {
            Tips(item = model, startNoNetworkActivity = { networkSettings++ }, emptyContent = { Text("暂无内容") }) {
                Text("列表")
            }
        }
        // The retry button calls the model's refresh once, and the network-settings button calls
        // the supplied callback once.
        rule.onNodeWithText("重试").performClick()
        rule.onNodeWithText("设置网络").performClick()
        assertEquals(1, model.refreshed)
        assertEquals(1, networkSettings)

        // Changing viewStatus recomposes Tips without calling setContent again.
        model.viewStatus.value = ViewStatus.EMPTY
        rule.onNodeWithText("暂无内容").assertExists()
        model.errorMessage = "加载失败"
        // A load-more failure keeps the list in view and shows no retry button, even with an error
        // message set.
        model.viewStatus.value = ViewStatus.LOAD_MORE_FAILED
        rule.onNodeWithText("列表").assertExists()
        rule.onNodeWithText("重试").assertDoesNotExist()
    }
}
