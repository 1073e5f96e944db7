/*
 * Covers the comment feature end to end under Robolectric against a StubServer. It tests the list
 * opened through SPIInstance.commonService, paging and refresh, writing, liking, replying,
 * deleting, copying and reporting from the long-press menu, pictures, reply detail, the video
 * comment sheet and an expired login. Tests enter through ICommonService, ICommentService and
 * CommentModel, build the started activities by hand from the recorded Intents, and read
 * CommentItemView rows after forcing a layout. The server gives news n1 the comments c2 and c1,
 * with three replies under c1, and several tests rely on this. Each test gets a fresh server, and
 * logIn, openList, items and waitFor are shared by all of them.
 */
package cn.com.elrotor.mobile.common.comment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.loginutil.LoginUtil
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.detail.CommentDetailActivity
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.pop.CommentListPopupDialog
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.services.comment.ICommentService
import cn.com.elrotor.mobile.common.x5webview.WebPageActivity
import cn.com.elrotor.mobile.common.imagebrowser.ImageBrowserActivity
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import java.time.Duration

/**
 * The comment list, writing, liking, replying, deleting, copying and reporting, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CommentTest {
    /**
     * The server is started and set as the network base URL while the test instance is built,
     * before any screen or request.
     */
    private val server = StubServer.start(0).also { KotlinCoroutineBaseNetworkApi.baseUrl = it.baseUrl() }
    private val host = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    /**
     * Polls done for up to 10 seconds. Each pass advances main-looper time by 100 ms, so delayed
     * UI tasks also run, then sleeps 20 ms for network threads. Fails the test if done never
     * holds.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * Discards both outcomes; login success is checked through SharedPreferencesTools instead.
     */
    private fun <T> ignore() = object : MvvmNetworkObserver<T>() {
        override fun onSuccess(t: T, isFromCache: Boolean) {}
        override fun onFailure(e: ResponseThrowable) {}
    }

    /**
     * Logs in with an SMS code. The server records the code it sent, the code is read back and
     * used to log in, and the wait ends once the login is stored in preferences.
     */
    private fun logIn(phone: String = "13800000002") {
        LoginUtil.sendSmsCode(host, "1", phone, "", "", ignore())
        waitFor { server.accounts.lastCode(phone) != null }
        LoginUtil.login(host, phone, server.accounts.lastCode(phone), ignore())
        waitFor { SharedPreferencesTools.isLoggedIn() }
    }

    /** The comment list as other modules open it, through ICommonService. */
    private fun openList(newsId: String = "n1", beginComment: Boolean = false): CommentActivity {
        SPIInstance.commonService.startCommentActivity(host, title = "湘江新区", news_id = newsId, beginComment = beginComment)
        // The Intent the service started from host is built into the activity by hand; the wait
        // returns once the first page shows rows.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        waitFor { items(activity).isNotEmpty() }
        return activity
    }

    private fun recycler(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Forces a measure and layout at 1080 by 5000 so the RecyclerView creates views for the rows
     * that fit, and only those rows are returned. Each call lays out again, so it also picks up
     * data that arrived since the previous call.
     */
    private fun items(activity: Activity): List<CommentItemView> {
        val list = recycler(activity)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) as CommentItemView }
    }

    private fun ids(activity: Activity) = items(activity).map { it.comment.ID }

    private fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) (0 until root.childCount).forEach { findText(root.getChildAt(it), text)?.let { v -> return v } }
        return null
    }

    /**
     * The decor view of the most recently created dialog, used to find its buttons and fields.
     */
    private fun dialogRoot() = ShadowDialog.getLatestDialog().window!!.decorView

    /** Types into the comment box that is showing and sends it. */
    private fun send(text: String) {
        // The comment box is a dialog, so text is typed only once that dialog is showing.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogRoot().findViewById<EditText>(R.id.comment_edit).setText(text)
        dialogRoot().findViewById<View>(R.id.comment_send_btn).performClick()
    }

    /**
     * Takes the first fragment of CommentActivity as the list fragment.
     */
    private fun fragment(activity: CommentActivity) = activity.supportFragmentManager.fragments[0] as CommentFragment

    /** Collects the messages of one request: "ok:" or "fail:" and the server's message. */
    private fun callback(results: MutableList<String?>) = object : BaseCallbackInterface<VocBaseResponse> {
        override fun onSuccess(data: VocBaseResponse) { results.add("ok:" + data.message) }
        override fun onFailure(data: VocBaseResponse) { results.add("fail:" + data.message) }
        override fun onFinish() {}
    }

    /**
     * Sends a down, ten evenly spaced moves and an up over 200 ms at x 10. Moving from a high y to
     * a low y drags the list up to load more; the reverse pulls it down to refresh.
     */
    private fun drag(view: View, fromY: Float, toY: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, fromY, 0))
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10f, fromY + (toY - fromY) * i / 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10f, toY, 0))
    }

    @Test
    fun d1_listsNewestFirstPagesToTheEndAndRefreshes() {
        val activity = openList()
        // The list is newest first, so c2 sits above c1.
        assertEquals(listOf("c2", "c1"), ids(activity))
        assertEquals("湘江新区", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        val refresh = activity.findViewById<View>(R.id.refreshLayout)
        // a second page is asked for and is empty: the list ends there and load-more is off
        drag(refresh, 1500f, 100f)
        // The second page is empty, so the view model reports NO_MORE_DATA and the row count stays
        // at two.
        waitFor { fragment(activity).viewModel.viewStatusLiveData.value == ViewStatus.NO_MORE_DATA }
        assertEquals(2, items(activity).size)
        // someone comments meanwhile; pulling down shows it
        logIn()
        val results = ArrayList<String?>()
        // The new comment is added through CommentModel directly, and the wait covers the server's
        // answer.
        CommentModel().addComment("n1", "新评论", "0", "", callback(results))
        waitFor { results.isNotEmpty() }
        // Pulling down reloads the first page, which now holds three comments.
        drag(refresh, 100f, 1500f)
        waitFor { items(activity).size == 3 }
    }

    @Test
    fun d2_writingAsksForLoginThenPostsAndTheListShowsIt() {
        val activity = openList()
        activity.findViewById<View>(R.id.btn_pinglun).performClick()
        // Writing while logged out starts LoginActivity instead of opening the box.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        logIn()
        // opened with beginComment, as the article page's comment box does
        val list = openList(beginComment = true)
        send("写一条评论")
        // After sending, the list reloads to three comments with the new one on top.
        waitFor { ids(list).size == 3 }
        assertEquals("写一条评论", items(list)[0].comment.Content)
    }

    @Test
    fun d3_likeIsSentOnceAndKeptLocally() {
        val item = items(openList())[1]
        assertEquals("c1", item.comment.ID)
        // Liking c1 stores it as liked locally and raises its shown count to 6.
        item.dataBinding.likeLayout.performClick()
        waitFor { SharedPreferencesTools.isCommentLiked(host, "c1") }
        assertEquals("6", item.dataBinding.likesCountText.text.toString())
        // A second tap on a liked comment sends nothing. After a second of looper time, a fresh
        // list still shows 6 upvotes from the server, and the flipper shows child 1.
        item.dataBinding.likeLayout.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val again = items(openList())[1]
        assertEquals(6, again.comment.upvote)
        assertEquals(1, again.dataBinding.likeFlipper.displayedChild)
    }

    @Test
    fun d4_replyGoesUnderTheComment() {
        logIn()
        val activity = openList()
        items(activity)[1].dataBinding.replyButton.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The hint of the reply box names the author of c1.
        assertEquals("回复 湘江观察：", dialogRoot().findViewById<EditText>(R.id.comment_edit).hint.toString())
        send("说得好")
        // c1 had three replies, so the new reply makes four.
        waitFor { items(activity)[1].comment.reply_num == 4 }
    }

    @Test
    fun d5_d10_myCommentsListMineAndOnlyTheAuthorDeletes() {
        // the delete button is offered where there is no user page
        ComposeBaseApplication.isUserPageEnabled = false
        logIn()
        val results = ArrayList<String?>()
        CommentModel().addComment("n1", "我的评论", "0", "", callback(results))
        waitFor { results.isNotEmpty() }
        SPIInstance.commonService.startMyCommentActivity(host)
        val activity = Robolectric.buildActivity(MyCommentActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The title bar of MyCommentActivity reads 我的评论, the same text as the comment added above.
        assertEquals("我的评论", activity.findViewById<TextView>(R.id.common_center).text.toString())
        waitFor { items(activity).isNotEmpty() }
        val mine = items(activity).single()
        assertEquals("我的评论", mine.comment.Content)
        // Child 1 of the flipper is the delete button, which is shown for the author's own comment
        // while user pages are off.
        assertEquals(1, mine.dataBinding.replyDeleteFlipper.displayedChild)
        mine.dataBinding.deleteButton.performClick()
        // Delete asks for confirmation in a dialog, and its 删除 button sends the request.
        findText(dialogRoot(), "删除")!!.performClick()
        waitFor { items(activity).isEmpty() }
        // someone else's comment stays
        VocServiceLoader.load(ICommentService::class.java).deleteComment("c1", callback(results))
        waitFor { results.size == 2 }
        // results[0] holds the answer to addComment, so the delete answer is at index 1 and
        // carries the server's refusal.
        assertEquals("fail:只能删除自己的评论", results[1])
    }

    @Test
    fun d6_copyAndReportFromTheLongPressMenu() {
        val item = items(openList())[1]
        // A long press opens a menu dialog; 复制 copies the comment's content to the clipboard.
        item.dataBinding.contentText.performLongClick()
        findText(dialogRoot(), "复制")!!.performClick()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("项目落地快，期待早日建成。", clipboard.primaryClip!!.getItemAt(0).text.toString())
        item.dataBinding.contentText.performLongClick()
        findText(dialogRoot(), "举报")!!.performClick()
        // Report starts WebPageActivity from the application context with the server's report page
        // URL, whose query ends with type=4 and the comment id as sid.
        val report = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, report.component!!.className)
        assertTrue(report.getStringExtra("url")!!.startsWith(server.baseUrl() + "app/pages/report/index?appid="))
        assertTrue(report.getStringExtra("url")!!.endsWith("&type=4&sid=c1"))
    }

    @Test
    fun d7_aCommentsPictureOpensInTheBrowserAtItsPlace() {
        // Row 0, which is c2, has pictures, so its nine-grid is visible.
        val grid = items(openList())[0].dataBinding.nineGridLayout
        assertEquals(View.VISIBLE, grid.visibility)
        grid.getChildAt(1).performClick()
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(ImageBrowserActivity::class.java.name, intent.component!!.className)
        // Tapping picture 1 opens ImageBrowserActivity at index 1 of the comment's two images.
        assertEquals(1, intent.getIntExtra("point", -1))
        assertEquals(2, intent.getStringArrayExtra("imgs")!!.size)
    }

    @Test
    fun d8_allRepliesOpenTheDetailAndTheTitleTheArticle() {
        val activity = openList()
        val item = items(activity)[1]
        // The row shows two of c1's three replies and a link to see all of them.
        assertEquals("查看全部3条回复", item.dataBinding.replyMoreText.text.toString())
        assertEquals(2, item.dataBinding.replyLayout.childCount)
        item.dataBinding.replyMoreLayout.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The detail is opened with c1 as reply_id.
        assertEquals("c1", intent.getStringExtra("reply_id"))
        val detail = Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get()
        val view = detail.findViewById<ViewGroup>(R.id.fl_comment_detail).getChildAt(0) as CommentItemView
        // The detail row becomes visible once its data has loaded; it then shows all three replies
        // and hides the more link.
        waitFor { view.visibility == View.VISIBLE }
        assertEquals(3, view.dataBinding.replyLayout.childCount)
        assertEquals(View.GONE, view.dataBinding.replyMoreLayout.visibility)
        // in a user's list the row shows the article it comments on
        val row = CommentItemView(activity, false, "n1", 1, true)
        row.setData(item.comment)
        row.dataBinding.titleLayout.performClick()
        val article = shadowOf(activity).nextStartedActivity
        assertEquals(server.baseUrl() + "static/news.html?id=n1", article.getStringExtra("url"))
        // the commenter's name opens their page, the list of their comments
        item.dataBinding.userNameText.performClick()
        val page = Robolectric.buildActivity(CommentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor { items(page).isNotEmpty() }
        assertTrue(items(page).all { it.comment.UserID == item.comment.UserID })
    }

    @Test
    fun d11_videoCommentSheetListsTheItemAndTellsShowAndDismiss() {
        val activity = openList()
        val states = ArrayList<String>()
        // showComment reports show once the sheet is up and dismiss when it is closed.
        VocServiceLoader.load(ICommentService::class.java).showComment(activity, "n1", object : CommentShowCallBack {
            override fun show() { states.add("show") }
            override fun dismiss() { states.add("dismiss") }
        })
        waitFor { states.isNotEmpty() }
        // The sheet and the list inside it are found by tags built from the news id.
        val sheet = activity.supportFragmentManager.findFragmentByTag("CommentListDialog-n1") as CommentListPopupDialog
        val fragment = sheet.childFragmentManager.findFragmentByTag("CommentFragment-n1") as CommentFragment
        // Once the inner list holds both comments, closing the sheet reports dismiss after show.
        waitFor { fragment.adapter.itemCount == 2 }
        sheet.requireView().findViewById<View>(R.id.btn_close).performClick()
        waitFor { states.size == 2 }
        assertEquals(listOf("show", "dismiss"), states)
    }

    @Test
    fun d11_commentSheetIsRestoredWhenItsActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        VocServiceLoader.load(ICommentService::class.java).showComment(controller.get(), "n1", object : CommentShowCallBack {
            override fun show() {}
            override fun dismiss() {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        // After the activity is recreated, the sheet must be found again by its tag with its
        // newsId, holding exactly one CommentFragment and not a second copy.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("CommentListDialog-n1") as CommentListPopupDialog
        assertEquals("n1", sheet.newsId)
        assertEquals(1, sheet.childFragmentManager.fragments.filterIsInstance<CommentFragment>().size)
    }

    @Test
    fun d12_expiredLoginFromACommentActionLogsOutAndAsksToLogIn() {
        logIn()
        // Replacing the token makes the next request fail as an expired login.
        SharedPreferencesTools.setUserInfo("oauth_token", "expired")
        val service = VocServiceLoader.load(ICommentService::class.java)
        val results = ArrayList<String?>()
        lateinit var errorId: Number
        service.deleteComment("c1", object : BaseCallbackInterface<VocBaseResponse> {
            override fun onSuccess(data: VocBaseResponse) {}
            // errorId is set before the message is added, so it is initialized by the time the
            // wait on results ends; handleError gets the host and the error id.
            override fun onFailure(data: VocBaseResponse) { errorId = data.errorID; service.handleError(host, data.errorID); results.add(data.message) }
            override fun onFinish() {}
        })
        waitFor { results.isNotEmpty() }
        // The server answers with errorID 20001, and handleError logs the user out and starts
        // LoginActivity from host.
        assertEquals(20001, errorId)
        assertTrue(!SharedPreferencesTools.isLoggedIn())
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
