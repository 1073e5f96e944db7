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
class SearchTest {

    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun open(keyword: String? = null): SearchActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchActivity::class.java).putExtra("keyword", keyword)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        waitFor { colligate(activity).searchModel != null && video(activity).searchModel != null }
        // 首次加载的结果晚到会盖掉随后搜索的结果：等它回来
        waitFor { listOf(colligate(activity).searchModel!!, video(activity).searchModel!!).none { it.viewStatus.value == ViewStatus.LOADING } }
        return activity
    }

    private fun colligate(activity: SearchActivity) = activity.fragments[0] as BenColligateSearchFragmentV3
    private fun video(activity: SearchActivity) = activity.fragments[1] as BenSearchFragmentV3

    private fun titles(items: List<*>) = items.map { (it as BaseViewModel).router.title }

    @Test
    fun h3_h5_combinedTabShowsChannelsActivitiesNewsAndAccounts() {
        val activity = open()
        activity.search("长沙")
        val model = colligate(activity).searchModel!!
        waitFor { model.getComposableModels().size == 5 }
        val items = model.getComposableModels()
        assertEquals(listOf("长沙"), (items[0] as SearchResultChannelViewModel).channelItemViewViewModels.map { it.router.title })
        assertEquals("长沙马拉松报名开启", (items[1] as ActivityViewModel).title)
        assertEquals(listOf("长沙地铁6号线东延段开通", "长沙橘子洲烟花周末燃放", "视频｜长沙夜景航拍"), titles(items.drop(2)))
        val accounts = colligate(activity).xhnHaoModel!!
        waitFor { accounts.getComposableModels().isNotEmpty() }
        assertEquals(listOf("长沙发布"), accounts.getComposableModels().map { (it as XinHuNanHaoRecommendItemViewModel).name })
    }

    @Test
    fun emptyKeywordAndNoMatchFindNothing() {
        val activity = open()
        val model = video(activity).searchModel!!
        activity.search("")
        waitFor { model.viewStatus.value == ViewStatus.EMPTY }
        activity.search("视频")
        waitFor { model.getComposableModels().isNotEmpty() }
        activity.search("没有这个词")
        waitFor { model.viewStatus.value == ViewStatus.EMPTY }
        assertEquals(ViewStatus.EMPTY, model.viewStatus.value)
        assertEquals(0, model.getComposableModels().size)
    }
}
