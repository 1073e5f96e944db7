/*
 * Opens the comment list popup for one news id on a FragmentActivity, attaching the callback
 * before showing. Any other Context is ignored.
 */
package cn.com.elrotor.mobile.common.commonview.comment.pop

import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack

/**
 * 一条新闻的评论列表弹窗（CommentListPopupDialog），弹出和关闭时通知 callBack
 */
class CommentListDialog {
    companion object {
        @JvmStatic
        fun show(context: Context, newsId: String, callBack: CommentShowCallBack?) {
            val activity = context as? FragmentActivity ?: return
            val dialog = CommentListPopupDialog(newsId, 0)
            dialog.showCallBack = callBack
            // The tag includes the news id; for example, news 42 gives CommentListDialog-42.
            dialog.show(activity.supportFragmentManager, "CommentListDialog-$newsId")
        }
    }
}
