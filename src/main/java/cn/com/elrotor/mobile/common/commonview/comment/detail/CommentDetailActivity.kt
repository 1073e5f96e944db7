/*
 * Shows one comment with all of its replies. onCreate reads the ids from the intent, adds a hidden
 * CommentItemView to the page and calls loadComment, which fetches the comment by id and reveals
 * the view once data arrives. A PublishEvent with isSuccess set runs the same load again, so a new
 * reply appears without leaving the page. The zt extra is written onto the loaded comment as its
 * type.
 */
package cn.com.elrotor.mobile.common.commonview.comment.detail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import kotlinx.coroutines.launch

/**
 * 评论详情：一条评论和它的全部回复，点内容回复。参数 reply_id 为评论 id，news_id 为所评论的新闻
 */
class CommentDetailActivity : BaseSlideBackActivity() {
    /**
     * Sent as the id parameter of the detail request, and empty when the reply_id extra is
     * missing.
     */
    private var commentId = ""
    private var newsId = ""
    /**
     * Defaults to 0 when the intent has no zt extra, and is copied into Comment.type after each
     * successful load.
     */
    private var zt = 0
    private lateinit var itemView: CommentItemView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_detail_activity)
        commentId = intent.getStringExtra("reply_id") ?: ""
        newsId = intent.getStringExtra("news_id") ?: ""
        zt = intent.getIntExtra("zt", 0)
        findViewById<View>(R.id.common_left).setOnClickListener { finish() }
        itemView = CommentItemView(this, false, newsId, 1, false)
        // The view stays hidden until the first successful load, so an empty card is not shown
        // while the request runs or after it fails.
        itemView.visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_comment_detail).addView(itemView)
        bindRxBus()
        loadComment()
    }

    @Subscribe
    fun onPublishEvent(event: PublishEvent) {
        // 回复成功后重新取回复
        if (event.isSuccess) {
            loadComment()
        }
    }

    private fun loadComment() {
        val params = ApixhncloudApi.getBaseParams()
        params["id"] = commentId
        lifecycleScope.launch {
            // A thrown error becomes a null response, so network failures and missing data both
            // end in the toast branch below.
            val response = runCatching { CommentApi.service.getCommentDetail(params) }.getOrNull()
            val comment = response?.data
            if (comment == null) {
                // The server's message is preferred. The fixed network-error text is used when
                // there is no response or the response has no message.
                MyToast.show(this@CommentDetailActivity, response?.message ?: "网络错误，请稍后重试")
                return@launch
            }
            // Set before setData, so the bound comment already carries the column passed in the
            // intent.
            comment.type = zt
            itemView.visibility = View.VISIBLE
            itemView.setData(comment)
            // 已是全部回复
            itemView.dataBinding.replyMoreLayout.visibility = View.GONE
        }
    }
}
