/*
 * Exercises the complaint module end to end under Robolectric against a StubServer. It covers the
 * home screen opened through XiangWenService and its featured tab, latest feedback with complaint
 * submission, and reporter actions. It also covers the detail page's follow, comment and location
 * prompt, posted comments, my messages, complaint search, and row views that start pages. The
 * tests share one pattern: trigger an action, let waitFor pump the main looper until a condition
 * holds, then read the started intent from the application or activity shadow. login() stores a
 * user through LoginUtil, so tests that post, follow or comment call it first and then read the
 * oauth token from SharedPreferencesTools.
 */
package cn.com.elrotor.mobile.xiangwen

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentActivity
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractView
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity
import cn.com.elrotor.mobile.xiangwen.home.XiangWenHomeActivity
import cn.com.elrotor.mobile.xiangwen.home.XiangwenHomeFragment
import cn.com.elrotor.mobile.xiangwen.home.jingxuan.XiangwenHomeJingXuanFragment
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerView
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastView
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel
import cn.com.elrotor.mobile.xiangwen.interact.XiangWenInteractActivity
import cn.com.elrotor.mobile.xiangwen.latestfeedback.LatestFeedbackActivity
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity
import cn.com.elrotor.mobile.xiangwen.reporteraction.ReporterActionActivity
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity
import cn.com.elrotor.mobile.xiangwen.search.XiangwenSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class XiangWenTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A new server per test instance; baseUrl is set before any request so all module APIs resolve
     * against it.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    /**
     * A getter, so each use reads the shadow of the current application; intents started by the
     * service and by the home search box are read from it.
     */
    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 20 seconds. Each round advances the main looper's clock by 100 ms, running
     * due tasks, then sleeps 20 ms of real time so background network threads can deliver. It
     * returns silently on timeout, leaving the failure to the assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * An observer that discards both outcomes, for calls whose effect is checked afterwards
     * through the server or the stored preferences.
     */
    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    /**
     * Logs in in two steps: the SMS request must reach the server before lastCode(phone) yields a
     * code, and login counts as done once the stored mobile equals phone. Calling it again with
     * another number replaces the stored user, which g7 relies on to switch between two accounts.
     */
    private fun login(activity: Activity, phone: String = "13800000002") {
        LoginUtil.sendSmsCode(activity, "1", phone, "", "", ignore())
        waitFor { server.accounts.lastCode(phone) != null }
        LoginUtil.login(activity, phone, server.accounts.lastCode(phone), ignore())
        waitFor { SharedPreferencesTools.getUserInfo("mobile") == phone }
    }

    private fun host(fragment: Fragment) = Robolectric.setupActivity(NoNetworkActivity::class.java).also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /**
     * Builds an activity of type T with extras and runs it through resume with setup(). Boolean
     * values are put as Boolean extras and every other value as its toString(), so ids and types
     * arrive as String extras.
     */
    private inline fun <reified T : Activity> start(vararg extras: Pair<String, Any>): T {
        val intent = Intent(ApplicationProvider.getApplicationContext(), T::class.java)
        extras.forEach { (k, v) -> if (v is Boolean) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The service only records the start intent; that intent is replayed into
     * XiangWenHomeActivity, whose fragments must be exactly one XiangwenHomeFragment or single()
     * and the cast fail.
     */
    private fun home(): XiangwenHomeFragment {
        VocServiceLoader.load(XiangWenService::class.java).startXiangWen("xhn")
        val activity = Robolectric.buildActivity(XiangWenHomeActivity::class.java, app.nextStartedActivity).setup().get()
        return activity.supportFragmentManager.fragments.single() as XiangwenHomeFragment
    }

    /**
     * The featured tab is found among the home fragment's children; single() throws if none or
     * several are attached.
     */
    private fun featured(home: XiangwenHomeFragment) =
        home.childFragmentManager.fragments.filterIsInstance<XiangwenHomeJingXuanFragment>().single()

    // 首页“精选”标签页的第position行
    private fun featuredRow(home: XiangwenHomeFragment, position: Int): View {
        // Waits until the row at position has a bound view holder, then returns the first child of
        // its item view, which is the view the tests click.
        val list = featured(home).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return (list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(0)
    }

    @Test
    fun g1_homeOpensFromTheServiceWithTitleGridMarqueeBannerAndTabPages() {
        val home = home()
        // Waits for the broadcast view to receive its view model, so the counts below are read
        // after loading: 9 grid items, 2 broadcasts and 3 tab pages.
        waitFor { home.broadcastView.viewModel != null }
        rule.onNodeWithText("湘问").assertExists()
        assertEquals(9, home.gridViewPager.viewModel.items.size)
        assertEquals(2, home.broadcastView.viewModel.broadcasts.size)
        assertEquals(3, home.viewDataBinding.viewPager.adapter!!.count)
        // 标签页是ViewPager的页面本身，有大小，显示出行
        val row = featuredRow(home, 0)
        assertTrue(home.viewDataBinding.viewPager.getChildAt(0).height > 0 && row.height > 0)
        // The complaint image starts the complaint-type page directly, without going through a
        // tab.
        home.viewDataBinding.iWantComplaintImage.performClick()
        assertEquals(XiangWenComplaintTypeActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun g2_featuredTabListsComplaintsAndTopicsAndARowOpensItsDetail() {
        val home = home()
        val fragment = featured(home)
        // Waits for all 10 rows; exactly one row model must be a HuatiViewModel, else single()
        // throws, and its text is compared as one string.
        waitFor { fragment.mAdapter.itemCount == 10 }
        val topic = fragment.viewModel.dataList.value!!.filterIsInstance<HuatiViewModel>().single()
        assertEquals("城市停车难怎么办  128讨论", topic.text.toString())

        featuredRow(home, 0).performClick()
        val detail = app.nextStartedActivity
        assertEquals(XiangWenDetailActivity::class.java.name, detail.component!!.className)
        // Row 0 passes id, type, url and title as String extras; the url is the server's static
        // page with the complaint id as query parameter.
        assertEquals(listOf("xw1", "0", server.baseUrl() + "static/xiangwen.html?id=xw1", "小区门口道路积水严重"),
            listOf("id", "type", "url", "title").map { detail.getStringExtra(it) })
        // 另一条投诉打开它自己的详情页
        featuredRow(home, 1).performClick()
        // Both rows' urls are fetched from the running server, confirming each row opens a page
        // with its own complaint text.
        val other = app.nextStartedActivity.getStringExtra("url")
        assertTrue("芙蓉区某小区门口下雨天积水没过脚踝" in URL(detail.getStringExtra("url")).readText())
        assertTrue("已责令停止夜间施工" in URL(other).readText())
    }

    /**
     * Same as featuredRow, but for the activity's own recyclerView.
     */
    private fun row(activity: Activity, position: Int): View {
        waitFor { list(activity).findViewHolderForAdapterPosition(position) != null }
        return (list(activity).findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(0)
    }

    @Test
    fun g3_latestFeedbackListsComplaintsAndOpensComplaintTypes() {
        val activity = start<LatestFeedbackActivity>()
        // Latest feedback must list 10 complaints before the complaint button is pressed.
        waitFor { activity.adapter.itemCount == 10 }
        activity.findViewById<View>(R.id.complaintButton).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(XiangWenComplaintTypeActivity::class.java.name, intent.component!!.className)

        // The captured intent is replayed to build the type page. Login happens before a type is
        // chosen, so the submit dialog posts with a stored token.
        val types = Robolectric.buildActivity(XiangWenComplaintTypeActivity::class.java, intent).setup().get()
        login(types)
        types.findViewById<View>(R.id.typeOne).performClick()
        // The type button opens a dialog, fetched as the latest dialog; the text typed into
        // edit_content is sent when btn_ok is pressed.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_content).setText("楼下餐馆油烟很大")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        // The page finishes after the submit. The toast and the server's latest feedback, whose
        // first complaint must be the new text, both confirm it; blockingFirst runs the call
        // synchronously on the test thread.
        waitFor { types.isFinishing }
        assertEquals("投诉已提交，请等待回复", ShadowToast.getTextOfLatestToast())
        val latest = TsApi.getService(XiangWenApiInterface::class.java).getLatestFeedback("1", null, null).blockingFirst()
        assertEquals("楼下餐馆油烟很大", latest.data!!.complaints!![0].content)
        assertTrue("楼下餐馆油烟很大" in URL(latest.data!!.complaints!![0].url).readText())
    }

    @Test
    fun g4_reporterActionOpensDetailWithItsType() {
        // Row 0 opens detail with type "1". The is_complaint check uses default true, so it passes
        // only when the extra is explicitly false.
        val activity = start<ReporterActionActivity>()
        row(activity, 0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(XiangWenDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("1", intent.getStringExtra("type"))
        assertFalse(intent.getBooleanExtra("is_complaint", true))
    }

    @Test
    fun g5_detailFollowsWhenLoggedInAndGoesBack() {
        // Opens a complaint detail with title, url and is_complaint true; the title extra must
        // show in tvTitle.
        val detail = start<XiangWenDetailActivity>("id" to "xw1", "type" to "0", "title" to "积水", "url" to server.baseUrl() + "static/xiangwen.html", "is_complaint" to true)
        assertEquals("积水", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        login(detail)
        // Follow is pressed after login, then the server's follow status for xw1 with the same
        // token is polled until it reads 1.
        detail.findViewById<View>(R.id.btnFollow).performClick()
        val api = TsApi.getService(XiangWenApiInterface::class.java)
        val token = SharedPreferencesTools.getUserInfo("oauth_token")
        waitFor { api.getFollowStatus("xw1", "0", token).blockingFirst().data == 1 }
        assertEquals(1, api.getFollowStatus("xw1", "0", token).blockingFirst().data)
        // rl_pinglun opens the comment page; default false on isShowComment means the check passes
        // only if the extra was set true.
        detail.findViewById<View>(R.id.rl_pinglun).performClick()
        val comment = shadowOf(detail).nextStartedActivity
        assertEquals(XiangWenCommentActivity::class.java.name, comment.component!!.className)
        assertTrue(comment.getBooleanExtra("isShowComment", false))
        // The back button must finish the page.
        detail.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(detail.isFinishing)
        // 转发的不是投诉：没有关注按钮
        val reporterAction = start<XiangWenDetailActivity>("id" to "ra1", "type" to "1", "is_complaint" to false)
        assertEquals(View.GONE, reporterAction.findViewById<View>(R.id.btnFollow).visibility)
    }

    @Test
    fun g5_detailAsksTheUserBeforeGrantingTheLocation() {
        val detail = start<XiangWenDetailActivity>("id" to "xw1", "type" to "0", "url" to server.baseUrl() + "static/xiangwen.html", "is_complaint" to true)
        val calls = ArrayList<Triple<String, Boolean, Boolean>>()
        // Calls the WebChromeClient's geolocation prompt directly, with a callback that records
        // each (origin, allow, retain) call.
        detail.viewBinding.mWebView.webChromeClient.onGeolocationPermissionsShowPrompt("https://example.org") { origin, allow, retain -> calls.add(Triple(origin, allow, retain)) }
        // 用户回答之前什么也不授予
        assertEquals(emptyList<Any>(), calls)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog != null && dialog.isShowing)
        // The negative button must read the refusal label; once the looper runs, the callback gets
        // allow and retain both false.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply { assertEquals("拒绝", text.toString()) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Triple("https://example.org", false, false)), calls)
    }

    @Test
    fun g6_postedCommentShowsInListAndCount() {
        // After login, the comment typed in the dialog is posted for xw2. The list reaching one
        // row, the toast and the server's comment count of "1" confirm it.
        val activity = start<XiangWenCommentActivity>("id" to "xw2", "title" to "夜间施工噪音扰民", "type" to "0")
        login(activity)
        activity.findViewById<View>(R.id.commentButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_content).setText("我们这里也一样")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        waitFor { list(activity).adapter!!.itemCount == 1 }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1", TsApi.getService(XiangWenApiInterface::class.java).getCommentNum("xw2", "0", null).blockingFirst().data)
    }

    @Test
    fun g7_myMessagesNeedLoginAndCountTheCommentsOnMyComplaints() {
        val activity = start<XiangWenMyMessageActivity>()
        // Before any login, the message list is empty.
        assertEquals(0, list(activity).adapter!!.itemCount)
        // 我投诉一条，另一位用户来评论
        val api = TsApi.getService(XiangWenApiInterface::class.java)
        login(activity)
        // The first user posts a complaint, and the newest entry in latest feedback is taken as
        // its id. A second phone then logs in and comments on it, and the first user logs back in.
        api.submitComplaint("0", null, "小区电梯经常停运", SharedPreferencesTools.getUserInfo("oauth_token")).blockingFirst()
        val mine = api.getLatestFeedback("1", null, null).blockingFirst().data!!.complaints!![0].id!!
        login(activity, "13800000008")
        api.addComment(mine, "我们楼也是", SharedPreferencesTools.getUserInfo("oauth_token")).blockingFirst()
        login(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // A new message page is built after switching back, so it loads under the first user's
        // token. It must reach 4 rows, with row 2 showing an unread count of 1 and row 0 hiding
        // the count.
        Robolectric.buildActivity(XiangWenMyMessageActivity::class.java).setup().get().also { page ->
            waitFor { list(page).adapter!!.itemCount == 4 }
            assertEquals("1", row(page, 2).findViewById<TextView>(R.id.tv_unread).text.toString())
            assertEquals(View.GONE, row(page, 0).findViewById<View>(R.id.tv_unread).visibility)
            row(page, 2).performClick()
        }
        // Row 2 opens the interact page with int extra type 1; the server's interact list for that
        // type must hold only the second user's comment.
        val intent = app.nextStartedActivity
        assertEquals(XiangWenInteractActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("type", 0))
        val interacts = api.getInteractList("1", "1", SharedPreferencesTools.getUserInfo("oauth_token")).blockingFirst().data!!.list!!
        assertEquals("我们楼也是", interacts.single().content)
    }

    @Test
    fun g8_homeSearchBoxOpensComplaintSearchThatFiltersByKeyword() {
        home()
        rule.onNodeWithText("搜索投诉").performClick()
        // The search box starts SearchActivity, rebuilt from the recorded intent; its only
        // fragment must be the complaint search fragment.
        val search = Robolectric.buildActivity(SearchActivity::class.java, app.nextStartedActivity).setup().get()
        val fragment = search.fragments.single() as XiangwenSearchFragment
        // 先等没有关键词的首次加载结束，免得它的结果晚到
        waitFor { fragment.viewModel?.viewStatusLiveData?.value == ViewStatus.EMPTY }
        search.keywordView.setText("积水")
        (search.keywordView.parent as ViewGroup).getChildAt(1).performClick()
        // One keyword must match exactly one complaint and the other none; waitFor ends on the
        // count, and the final assert reports a timeout.
        waitFor { fragment.mAdapter.itemCount == 1 }
        search.keywordView.setText("没有这个词")
        (search.keywordView.parent as ViewGroup).getChildAt(1).performClick()
        waitFor { fragment.mAdapter.itemCount == 0 }
        assertEquals(0, fragment.mAdapter.itemCount)
    }

    @Test
    fun g9_serviceOpensTheModulePages() {
        // openComplaintDetail starts the detail with is_complaint true, and openMessagePage must
        // return false for these arguments.
        val service = VocServiceLoader.load(XiangWenService::class.java)
        service.openComplaintDetail("xw1", "0", "", "标题")
        val detail = app.nextStartedActivity
        assertEquals(XiangWenDetailActivity::class.java.name, detail.component!!.className)
        assertTrue(detail.getBooleanExtra("is_complaint", false))
        assertFalse(service.openMessagePage("9", null))
    }

    @Test
    fun g10_g11_g12_rowsOpenTheirPages() {
        // One NoNetworkActivity is the context for three views, each given data and clicked.
        // InteractView opens a complaint detail, and BroadcastView's first marquee child opens its
        // broadcast's id. The banner opens its url, and its intent is read from the application
        // shadow rather than the activity's.
        val context = Robolectric.setupActivity(NoNetworkActivity::class.java)
        InteractView(context).apply { setData(InteractViewModel().apply { id = "xw1"; type = "0" }) }.dataBinding.detailLayout.performClick()
        assertTrue(shadowOf(context).nextStartedActivity.getBooleanExtra("is_complaint", false))

        val broadcast = BroadcastView(context)
        broadcast.setData(BroadcastViewModel().apply { broadcasts.add(BroadcastViewModel.Broadcast().apply { id = "xw2"; userName = "a"; title = "b" }) })
        broadcast.dataBinding.marqueeView.getChildAt(0).performClick()
        assertEquals("xw2", shadowOf(context).nextStartedActivity.getStringExtra("id"))

        val banner = XiangwenBannerView(context)
        banner.setData(XiangwenBannerViewModel().apply { url = "https://example.org/xw" })
        banner.dataBinding.root.performClick()
        assertEquals("https://example.org/xw", app.nextStartedActivity.getStringExtra("url"))
    }
}
