/*
 * Implements ICommonService by opening comment-related and loading screens, and AutoService
 * registers it as a ServiceLoader provider so callers can reach it through the interface without
 * importing the activities. Each starter builds an explicit Intent for one activity, copies its
 * arguments into extras whose keys match the parameter names, and starts it from the given
 * activity. Receiving activities must read the same keys with the same value types, so renaming or
 * retyping a key on one side alone silently drops the value.
 */
package cn.com.elrotor.mobile.common.services

import android.app.Activity
import android.content.Intent

import cn.com.elrotor.mobile.common.commonview.comment.detail.CommentDetailActivity
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommentActivity
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommetFragment
import cn.com.elrotor.mobile.common.commonview.comment.publish.CommentPublishActivity
import cn.com.elrotor.mobile.common.views.loading.LoadingActivity

import com.google.auto.service.AutoService

@AutoService(ICommonService::class)
class CommonService : ICommonService {
    override fun startMyCommentActivity(activity: Activity) {
        activity.startActivity(
            Intent(
                activity, MyCommentActivity::class.java
            )
        )
    }

    /**
     * Defaults for these parameters come from ICommonService; Kotlin overrides inherit them, so
     * callers may pass only the activity.
     */
    override fun startCommentPublishActivity(
        activity: Activity,
        topic_id: String,
        url: String,
        hint: String,
        classId: String
    ) {
        val intent = Intent(activity, CommentPublishActivity::class.java)
        intent.putExtra("topic_id", topic_id)
        intent.putExtra("url", url)
        intent.putExtra("hint", hint)
        intent.putExtra("classId", classId)
        activity.startActivity(intent)
    }

    /**
     * Returns a new fragment on every call; no instance is cached or shared.
     */
    override fun createMyCommentFragment(): MyCommetFragment {
        return MyCommetFragment()
    }

    override fun startCommentActivity(
        activity: Activity?,
        title: String,
        news_id: String,
        url: String,
        type: String,
        isXW: Boolean,
        isWZ: Boolean,
        zt: Int,
        beginComment: Boolean,
        zan: Int,
        is_reply: Int,
        reply_id: String,
        reply_username: String,
        did: String,
        wz_id: String,
        isNews: String,
        uid: String
    ) {
        // A null activity returns here, before any Intent is built, so the call does nothing.
        val intent = Intent(activity ?: return, CommentActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("news_id", news_id)
        intent.putExtra("url", url)
        intent.putExtra("type", type)
        // isXW, isWZ and beginComment go in as Boolean extras and zt, zan and is_reply as Int
        // extras, while the rest are strings; a reader using a different typed getter gets that
        // getter's default instead.
        intent.putExtra("isXW", isXW)
        intent.putExtra("isWZ", isWZ)
        intent.putExtra("did", did)
        intent.putExtra("isNews", isNews)
        intent.putExtra("wz_id", wz_id)
        intent.putExtra("zt", zt)
        intent.putExtra("beginComment", beginComment)
        intent.putExtra("zan", zan)
        intent.putExtra("is_reply", is_reply)
        intent.putExtra("reply_id", reply_id)
        intent.putExtra("reply_username", reply_username)
        intent.putExtra("uid", uid)
        activity?.startActivity(intent)
    }

    override fun startCommentDetailActivity(
        activity: Activity,
        zt: Int,
        is_reply: Int,
        reply_id: String,
        isAltas: String,
        news_id: String,
        isTopic: Boolean
    ) {
        val intent = Intent(activity, CommentDetailActivity::class.java)
        intent.putExtra("zt", zt)
        intent.putExtra("is_reply", is_reply)
        intent.putExtra("reply_id", reply_id)
        intent.putExtra("isAltas", isAltas)
        intent.putExtra("news_id", news_id)
        intent.putExtra("isTopic", isTopic)
        activity.startActivity(intent)
    }

    /**
     * Only forwards the caller's integer under the "hashCode" key; nothing here checks or
     * interprets it.
     */
    override fun startLoadingActivity(activity: Activity, hashCode: Int) {
        val intent = Intent(activity, LoadingActivity::class.java)
        intent.putExtra("hashCode", hashCode)
        activity.startActivity(intent)
    }

}
