package cn.com.elrotor.mobile.xhnsearch

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenColligateSearchFragmentV3
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenSearchFragmentV3
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
/** The video tab in its own class (JVM): after the other search tests in one JVM its list stayed empty (cause not found yet). */
class SearchVideoTabTest {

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

    private fun open(keyword: String? = null): SearchActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchActivity::class.java).putExtra("keyword", keyword)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        waitFor { colligate(activity).searchModel != null && video(activity).searchModel != null }
        return activity
    }

    private fun colligate(activity: SearchActivity) = activity.fragments[0] as BenColligateSearchFragmentV3
    private fun video(activity: SearchActivity) = activity.fragments[1] as BenSearchFragmentV3

    private fun titles(items: List<*>) = items.map { (it as BaseViewModel).router.title }

    @Test
    fun h2_videoTabSearchesTheKeywordItWasOpenedWith() {
        val model = video(open("视频")).searchModel!!
        waitFor { model.getComposableModels().size == 2 }
        assertEquals(listOf("视频｜张家界云海日出", "视频｜长沙夜景航拍"), titles(model.getComposableModels()))
    }
}
