/*
 * Shows a paged comment list for one published item or one user and lets the reader post a
 * comment. createViewModel runs parseArguments first, so the argument-driven fields are set before
 * onViewCreated builds the bottom bar, the refresh layout, the adapter and the tips view and binds
 * the RxBus. Refresh and load-more requests go to CommentListViewModel, and its results come back
 * through onNetworkResponded, which rebuilds the adapter's item list. Posting goes through
 * openComment, which picks a publish screen, a service call or CommentDialogV2. A successful post,
 * or a successful PublishEvent, triggers a refresh.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.adapter.CommentAdapter
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.databinding.CommentFragmentBinding
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.common.services.zhengwu.IZhengWuService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.umeng.IUmengAutoService
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * 评论列表页
 */
@StabilityInferred(parameters = 0)
class CommentFragment : MvvmFragment<CommentFragmentBinding, CommentListViewModel, BaseViewModel>(), View.OnClickListener {

    /**
     * Assigned only in initRecyclerView; onNetworkResponded reads it, so results must not arrive
     * before onViewCreated has run.
     */
    lateinit var adapter: CommentAdapter
    /**
     * When non-null, it is put first in the list on every data update, above the comments.
     */
    var editorViewModel: EditorViewModel? = null
    /**
     * Read from the "zt" argument and sent as a string with each addComment call.
     */
    private var ztValue = 0
    private var isTopic = false
    private var isWz = false
    private var isXw = false
    private var addDefaultPadding = false
    private val fragmentTag = "comment_fragment"
    private val umengService: IUmengAutoService? =
        VocServiceLoader.load(IUmengAutoService::class.java)
    private val zhengWuService =
        VocServiceLoader.load(IZhengWuService::class.java)
    private val model = CommentModel()
    private var showTop = true
    private var showBottomRight = true

    /** 发布的 id */
    private var did = ""
    /**
     * parseArguments replaces this default with an empty string when the "type" argument is
     * missing, so "0" only holds before parsing.
     */
    private var type = "0"
    private var wzId = ""
    private var url = ""
    private var title = ""
    private var isNews = ""
    private var newsId = ""
    private var replyId = ""
    private var placeholder = ""
    private var replyUsername = ""
    /**
     * Only the value 1 enables commenting; any other value shows the closed text, and
     * showCommentDialog then does nothing.
     */
    private var isReply = 1
    /**
     * A non-empty value switches to user-comment mode: what becomes 7, the bottom bar is hidden, a
     * different empty image is used, and the empty-tip action refreshes instead of opening the
     * editor.
     */
    private var uid = ""

    override fun getLayoutId() = R.layout.comment_fragment

    /**
     * The flags are checked in order, so the first true one wins; uid then overrides all of them.
     * Example: isWz true and wzId "88" gives publishId "88", what 2 and key "2-88"; with uid set
     * as well, what becomes 7 but the id stays "88".
     */
    override fun createViewModel(): CommentListViewModel {
        parseArguments()
        var publishId = newsId
        var what: Int = 0
        if (isTopic) {
            what = 1
        } else if (isWz) {
            publishId = wzId
            what = 2
        } else if (isXw) {
            what = 6
        }

        if (uid.isNotEmpty()) {
            what = 7
        }
        val arguments = Bundle()
        arguments.putString("id", publishId)
        arguments.putInt("what", what)
        arguments.putString("type", type)
        arguments.putBoolean("need_top_line", false)
        arguments.putString("uid", uid)
        /**
         * 用 what 与 publishId 组合作为 key，唯一标识这个评论列表
         */
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CommentListViewModel(arguments) as T
            }
        })
            .get(
                "$what-$publishId",
                CommentListViewModel::class.java
            )
    }

    /**
     * Delivered only between bindRxBus in onViewCreated and unBindRxBus in onDestroy; failed
     * publishes are ignored.
     */
    @Subscribe
    fun onPublishEvent(event: PublishEvent) {
        if (event.isSuccess) {
            viewModel.refresh()
        }
    }

    /**
     * 初始化提示View 的重新加载与评论操作
     */
    fun initTipsView() {
        var layoutBinding = viewDataBinding as CommentFragmentBinding
        // The first lambda is the reload action, and the second is the empty-state action.
        initTips(layoutBinding.refreshLayout, {
            viewModel.refresh()
        }, {
            if (uid.isEmpty()) {
                openComment(false)
            } else {
                viewModel.refresh()
            }
        })
        // Adds bottom padding so the tips are not covered when the host asks for default padding.
        if (addDefaultPadding) {
            tips.setPaddingBottom(requireContext().resources.getDimensionPixelOffset(R.dimen.x200))
        }
    }

    override fun getFragmentTag(): String {
        return fragmentTag
    }

    override fun getTipsEmptyResource(): Int {
        return if (uid.isEmpty()) {
            R.mipmap.tips_no_comment
        } else {
            R.mipmap.tips_no_comment_user
        }
    }

    /**
     * 解析传入的参数
     */
    fun parseArguments() {
        // Each missing key, or a null arguments bundle, falls back to the default after the elvis
        // operator.
        isWz = arguments?.getBoolean("isWZ") ?: false
        isXw = arguments?.getBoolean("isXW") ?: false
        wzId = arguments?.getString("wz_id") ?: ""
        isTopic = arguments?.getBoolean("isTopic") ?: false
        addDefaultPadding = arguments?.getBoolean("isAddDefaultPadding") ?: false
        // Unlike the other flags, these two default to true when absent.
        showTop = arguments?.getBoolean("isShowTop", true) ?: true
        showBottomRight = arguments?.getBoolean("isShowBottomRight", true) ?: true
        ztValue = arguments?.getInt("zt") ?: 0
        isReply = arguments?.getInt("is_reply", 1) ?: 1
        did = arguments?.getString("did") ?: ""
        type = arguments?.getString("type") ?: ""
        url = arguments?.getString("url") ?: ""
        title = arguments?.getString("title") ?: ""
        isNews = arguments?.getString("isNews") ?: ""
        newsId = arguments?.getString("news_id") ?: ""
        replyId = arguments?.getString("reply_id") ?: ""
        replyUsername = arguments?.getString("reply_username") ?: ""
        uid = arguments?.getString("uid") ?: ""
    }

    fun initRecyclerView() {
        var layoutBinding = viewDataBinding as CommentFragmentBinding
        // Topic lists disable pull-to-refresh but still page with load-more.
        if (isTopic) {
            layoutBinding.refreshLayout.setEnableRefresh(false)
        }
        layoutBinding.refreshLayout.setEnableLoadMore(true)
        layoutBinding.refreshLayout.setRefreshHeader(ClassicsHeader(context))
        adapter = CommentAdapter(isReply, isWz, wzId, uid)
        layoutBinding.recyclerView.setHasFixedSize(true)
        layoutBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        layoutBinding.recyclerView.adapter = adapter
        // Both gestures only ask the view model; the spinners are stopped later in
        // onNetworkResponded.
        layoutBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        layoutBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    fun initViews() {
        val layoutBinding = viewDataBinding as CommentFragmentBinding
        // Shows the second child of the animator, which holds the emoji, comment and detail
        // buttons wired below.
        layoutBinding.bottomBar.viewAnimator.displayedChild = 1
        layoutBinding.bottomBar.ivBiaoqing.setOnClickListener(this)
        layoutBinding.bottomBar.btnPinglun.setOnClickListener(this)
        layoutBinding.bottomBar.btnToDetail.setOnClickListener(this)
        // The title row appears only for non-topic lists whose caller did not turn it off.
        if (!isTopic && showTop) {
            layoutBinding.tvTitle.visibility = View.VISIBLE
            layoutBinding.viewDivider.visibility = View.VISIBLE
            layoutBinding.tvTitle.text = title
        } else {
            layoutBinding.tvTitle.visibility = View.GONE
            layoutBinding.viewDivider.visibility = View.GONE
        }
        if (!isTopic) {
            layoutBinding.bottomBar.commentLayout.visibility = View.VISIBLE
            if (isReply == 1) {
                layoutBinding.bottomBar.btnPinglun.setText(R.string.say_something_text)
            } else {
                layoutBinding.bottomBar.btnPinglun.setText(R.string.comment_close_text)
            }
        } else {
            layoutBinding.bottomBar.commentLayout.visibility = View.GONE
        }
        if (showBottomRight) {
            layoutBinding.bottomBar.viewAnimator.visibility = View.VISIBLE
        } else {
            layoutBinding.bottomBar.viewAnimator.visibility = View.GONE
        }
        // Applied last, so user mode hides the whole bar regardless of the settings above.
        if (uid.isNotEmpty()) {
            layoutBinding.bottomBar.root.visibility = View.GONE
        }
    }

    /**
     * btn_to_detail logs an analytics event and closes the activity instead of opening a new
     * screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_to_detail -> {
                umengService?.onEvent("commentpage_mainbody")
                activity?.finish()
            }
            R.id.btn_pinglun -> {
                openComment(false)
            }
            R.id.iv_biaoqing -> {
                openComment(true)
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unBindRxBus()
    }

    /**
     * When data changed, the whole list is replaced: the editor item first, then every item in
     * sender, which must be non-null in that case. Both spinners are stopped every time, whichever
     * gesture started the request.
     */
    override fun onNetworkResponded(sender: ArrayList<BaseViewModel>?, isDataUpdated: Boolean) {
        if (isDataUpdated) {
            adapter.mItems.clear()
            editorViewModel?.apply {
                adapter.mItems.add(this)
            }
            adapter.mItems.addAll(sender!!)
            adapter.notifyDataSetChanged()
        }
        val layoutBinding = viewDataBinding as CommentFragmentBinding
        layoutBinding.refreshLayout.finishRefresh()
        layoutBinding.refreshLayout.finishLoadMore()
    }

    override fun onViewCreated() {
        initViews()
        initRecyclerView()
        initTipsView()
        bindRxBus()
    }

    /**
     * Refreshes when either state code equals 1 and shows the server message in all cases.
     * onFinish closes the submit dialog opened in onSubmit, on success and on failure.
     */
    private val addCommentCallback = object : BaseCallbackInterface<VocBaseResponse> {
        override fun onSuccess(value: VocBaseResponse) {
            if (value.stateCode == 1 || value.oldStateCode == 1) {
                viewModel.refresh()
            }
            MyToast.show(value.message)
        }

        override fun onFailure(cacheAndError: VocBaseResponse) {
            handleError(cacheAndError)
        }

        override fun onFinish() {
            dismissCustomDialog()
        }
    }

    /**
     * Skipped when the fragment is detached, since both calls need a context.
     */
    fun handleError(cacheAndError: VocBaseResponse) {
        if (context != null) {
            CommentModel.handleErrorCode(requireContext(), cacheAndError.errorID)
            MyToast.show(context, cacheAndError.message)
        }
    }

    /**
     * The isWz branch passes the request to the service without the login check; every other path
     * needs a logged-in user and otherwise starts login and returns.
     */
    fun showCommentDialog(showEmoji: Boolean) {
        if (isReply == 1) {
            if (isWz) {
                zhengWuService.startComment(wzId, url, title)
            } else {
                if (!SharedPreferencesTools.isLoggedIn()) {
                    MyToast.show("您还未登录,请先登录")
                    VocServiceLoader.load(ILoginService::class.java).login(context)
                    return
                }
                CommentDialogV2.show(
                    context,
                    object : IEmojiCommentCallback {
                        override fun dismiss() {
                        }

                        override fun onSubmit(content: String, gif: String) {
                            showCustomDialog(R.string.submit)
                            // isXw posts through addNewsComment with the type and without the gif;
                            // other lists post through addComment with ztValue and the gif, and
                            // log a publish event with the news id.
                            if (isXw) {
                                model.addNewsComment(
                                    newsId,
                                    content,
                                    type,
                                    addCommentCallback
                                )
                            } else {
                                model.addComment(
                                    newsId,
                                    content,
                                    ztValue.toString(),
                                    gif,
                                    addCommentCallback
                                )                      // 普通评论
                                umengService?.onEvent(
                                    "news_comment_publish",
                                    umengService.toParams(Pair("news_id", newsId))
                                )
                            }
                        }
                    },
                    showEmoji
                )
            }
        }
    }

    /**
     * 打开评论界面
     */
    fun openComment(showEmoji: Boolean) {
        // Topics open a separate publish screen on the current foreground activity, which must
        // exist because of the non-null assertion; all other lists use the in-page dialog.
        if (!isTopic) {
            showCommentDialog(showEmoji)
        } else {
            SPIInstance.commonService.startCommentPublishActivity(ForegroundManager.getInstance().getCurrentActivity()!!, topic_id = newsId, url = url, hint = title)
        }
    }
}
