/*
 * Screen that lists the comments for one target and lets a logged-in user add one. onCreate reads
 * the intent extras id, title and type. onViewCreated wires the list, the pull-to-refresh and
 * load-more controls and the buttons. Results arrive through onNetworkResponded and go into the
 * adapter. Posting goes through showCommentDialog, which sends users who are not logged in to
 * login and otherwise hands the dialog text to viewModel.submitComment.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.comment.dialog.CommentDialog
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCommentBinding

class XiangWenCommentActivity : MvvmActivity<ActivityXiangWenCommentBinding, XiangWenCommentActViewModel, BaseViewModel>() {


    private var commentId: String = ""
    private var title: String = ""
    /**
     * The default "0" is the value that the comment models here map to addComment and
     * getCommentList.
     */
    private var commentType: String = "0"
    private var adapter = XiangWenCommentAdapter()

    /**
     * This reads commentId and commentType, so those fields must already hold the intent values
     * when this runs.
     */
    override fun createViewModel(): XiangWenCommentActViewModel {
        return XiangWenCommentActViewModel(commentId, commentType)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xiang_wen_comment
    }

    override fun getNoDataResID(): Int {
        return R.mipmap.tips_no_comment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        commentId = intent.getStringExtra("id") ?: ""
        title = intent.getStringExtra("title") ?: ""
        commentType = intent.getStringExtra("type") ?: "0"
        // The extras are read before super.onCreate so the fields are set before the base class
        // setup runs.
        super.onCreate(savedInstanceState)
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both the refresh and the load-more indicators are stopped on every response, whichever
        // one started it. finishLoadMore(0) ends with no delay.
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore(0)
        // When the data did not change, the list and the status view are left as they were.
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)
        }
    }

    override fun getFragmentTag(): String = "XiangWenCommentActivity"


    override fun onViewCreated() {

        // Each message the view model posts is shown as a short toast.
        viewModel.toastMessage.observe(this) { toastContent ->
            Toast.makeText(this, toastContent!!, Toast.LENGTH_SHORT).apply { show() }
        }

        //网络加载失败重试按钮点击事件
        initTips(viewDataBinding.refreshLayout, { viewModel.refresh() }, { showCommentDialog() })
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        viewDataBinding.titleText.text = title
        viewDataBinding.backButton.setOnClickListener {
            finish()
        }
        viewDataBinding.commentButton.setOnClickListener {
            showCommentDialog()
        }
        viewDataBinding.closeButton.setOnClickListener {
            finish()
        }
        // When the intent has isShowComment set to true, the comment dialog opens as soon as the
        // views are set up.
        if (intent.getBooleanExtra("isShowComment", false)) {
            showCommentDialog()
        }
    }

    fun showCommentDialog() {
        // A user who is not logged in gets a toast and the login flow. The dialog is not opened in
        // that call.
        if (!SharedPreferencesTools.isLoggedIn()) {
            MyToast.show(ComposeBaseApplication.appContext, "您还未登录,请先登录")
            VocServiceLoader.load(ILoginService::class.java).login(this)
        } else {
            CommentDialog.show(mContext, object : ICommentCallback {
                override fun onCommentSubmit(content: String) {
                    viewModel.submitComment(content)
                }

                // Nothing happens when the dialog closes.
                override fun dismiss() {

                }
            })
        }
    }

}
