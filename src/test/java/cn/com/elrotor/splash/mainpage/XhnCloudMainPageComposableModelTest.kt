/*
 * Checks the bottom navigation items built by composableFactory against the app configuration,
 * reduced by tabs() to title and route pairs. A config edited on the server, with the first tab
 * renamed and the fourth hidden, must be reflected once loaded, and with no config data the four
 * default tabs show.
 */
package cn.com.elrotor.splash.mainpage

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composableFactory
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class XhnCloudMainPageComposableModelTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    private fun tabs() = composableFactory!!.getBottomNavigationItems().map { it.title to it.getRoute() }

    @Test
    fun tabsFollowTheServerConfigAndHiddenTabsAreLeftOut() {
        val config = server.getAppConfig()
        val tabs = config.getAsJsonArray("tabs")
        tabs[0].asJsonObject.addProperty("name", "要闻")
        // Hiding index 3 must drop that tab; the expected list shows the five that remain, in
        // order.
        tabs[3].asJsonObject.addProperty("isShow", false)
        server.setAppConfig(config)
        // runBlocking makes the config load finish before the tabs are read.
        runBlocking { AppConfigInstance.loadAppConfig() }

        assertEquals(listOf("要闻" to "1", "视听" to "3", "政务" to "2", "问政" to "6", "我的" to "5"), tabs())
    }

    @Test
    fun withoutConfigTheFourDefaultTabsShow() {
        // Clearing appConfigData makes the factory fall back to its default tabs.
        AppConfigInstance.appConfigData = null
        assertEquals(listOf("新闻" to "1", "视听" to "3", "政务" to "2", "我的" to "5"), tabs())
    }
}
