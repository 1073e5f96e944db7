/*
 * Checks which departments GovDeptComposableModel lists for given constructor arguments against a
 * StubServer, and that a failed load still clears isLoading. load() calls refresh(), then polls
 * the main looper until isLoading is false or 10 seconds pass. It maps the items to gov_name, so
 * the order of the server's list is part of each expectation.
 */
package cn.com.elrotor.mobile.zhengwu

import android.os.Looper
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptComposableModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GovDeptComposableModelTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    private fun load(model: GovDeptComposableModel): List<String> {
        model.refresh()
        val end = System.currentTimeMillis() + 10_000
        while (model.isLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return model.items.map { (it as DeptListPackage.DataListBean).gov_name }
    }

    @Test
    fun departmentsFilteredByTypeParentAndLevel() {
        assertEquals(listOf("长沙市岳麓区人民政府", "长沙市芙蓉区人民政府"), load(GovDeptComposableModel("2", "201", "2", "", "0")))
    }

    @Test
    fun hiddenDepartmentsOnlyWithShowAllAndPickedByIds() {
        assertEquals(listOf("湖南省教育厅", "湖南省卫生健康委员会"), load(GovDeptComposableModel("1", "", "", "", "0")))
        // The same model type with ids and last argument "1" lists a department the first case
        // omits, in the order the ids were given.
        assertEquals(listOf("湖南省卫生健康委员会", "湖南省交通运输厅"), load(GovDeptComposableModel("", "", "", "102,103", "1")))
    }

    @Test
    fun aFailedLoadStillHidesTheIndicator() {
        // Stopping the server first makes refresh fail; isLoading must still end false and items
        // stay empty.
        server.stop()
        val model = GovDeptComposableModel("1", "", "", "", "0")
        load(model)
        assertFalse(model.isLoading)
        assertEquals(0, model.items.size)
    }
}
