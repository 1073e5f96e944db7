/*
 * Calls WenZhengDetailModel directly against a StubServer and turns its callback outcomes into
 * plain values with await. The first loadDetail on "wz1" must succeed, a detail bean fetched
 * afterwards must carry a like count of 13, and an id the server does not know must fail.
 */
package cn.com.elrotor.mobile.zhengwu

import android.os.Looper
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.zhengwu.api.WZDetailBean
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WenZhengDetailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WenZhengDetailModelTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    /**
     * Stores either the success value or the ResponseThrowable, then pumps the main looper until
     * one arrives or 10 seconds pass; on timeout it returns null, which fails the is checks below,
     * and a success with a null value cannot be told apart from no answer.
     */
    private fun <T> await(request: (MvvmNetworkObserver<T>) -> Unit): Any? {
        var result: Any? = null
        request(object : MvvmNetworkObserver<T>() {
            override fun onSuccess(t: T, isFromCache: Boolean) { result = t }
            override fun onFailure(e: ResponseThrowable) { result = e }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return result
    }

    @Test
    fun l2_likeRaisesTheCountOfLaterDetails() {
        val model = WenZhengDetailModel()
        // The count of 13 read next depends on this successful loadDetail, since the activity test
        // reads 12 before any like.
        assert(await<VocBaseResponse> { model.loadDetail("wz1", it) } is VocBaseResponse)
        val detail = await<WZDetailBean> { model.loadDetailBean("wz1", it) } as WZDetailBean
        assertEquals(13, detail.data!!.ZanCount)
        // An unknown id must come back through onFailure as a ResponseThrowable.
        assert(await<VocBaseResponse> { model.loadDetail("nope", it) } is ResponseThrowable)
    }
}
