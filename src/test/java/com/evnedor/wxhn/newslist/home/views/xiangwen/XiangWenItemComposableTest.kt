/*
 * Renders the card that NewsListComposableServiceManager registers under XiangwenComposeModel's
 * class name, with one titled BaseRouter item and no xiangwen URL. The test taps the card's first
 * clickable node and expects the activity started from the application to be XiangWenHomeActivity.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.xiangwen.home.XiangWenHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XiangWenItemComposableTest {

    @get:Rule
    val rule = createComposeRule()

    @Test
    fun b14_cardWithoutXiangwenUrlOpensXiangWenHome() {
        // The item sets only a title, so the card has no xiangwen URL to open.
        val model = XiangwenComposeModel().apply { newsList.add(BaseRouter().also { it.title = "乡问：村道修好了" }) }
        // 列表按 model 类名找到这张卡片
        rule.setContent { NewsListComposableServiceManager.findService(XiangwenComposeModel::class.java.name)!!.render(model) }
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        // The intent is read from the application's shadow, not an activity's.
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(XiangWenHomeActivity::class.java.name, started.component!!.className)
    }
}
