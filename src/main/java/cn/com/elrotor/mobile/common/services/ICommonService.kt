package cn.com.elrotor.mobile.common.services

import android.app.Activity

import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommetFragment

interface ICommonService {
    fun startMyCommentActivity(
        activity: Activity
    )

    /**
     * Every argument except activity defaults to an empty string, so callers pass only what they
     * have.
     */
    fun startCommentPublishActivity(
        activity: Activity,
        topic_id: String = "",
        url: String = "",
        hint: String = "",
        classId: String = ""
    )

    // 创建我的评论页面
    fun createMyCommentFragment(): MyCommetFragment

    /**
     * activity is nullable here, unlike the other starters; all other parameters default to empty
     * strings, zero or false, except is_reply, which defaults to 1 (comments open) as in CommentFragment.
     */
    fun startCommentActivity(
        activity: Activity?,
        title: String = "",
        news_id: String = "",
        url: String = "",
        type: String = "",
        isXW: Boolean = false,
        isWZ: Boolean = false,
        zt: Int = 0,
        beginComment: Boolean = false,
        zan: Int = 0,
        is_reply: Int = 1,
        reply_id: String = "",
        reply_username: String = "",
        did: String = "",
        wz_id: String = "",
        isNews: String = "",
        uid: String = ""
    )

    fun startCommentDetailActivity(
        activity: Activity,
        zt: Int = 0,
        is_reply: Int = 0,
        reply_id: String = "",
        isAltas: String = "",
        news_id: String = "",
        isTopic: Boolean = false
    )

    /**
     * hashCode has no default and must always be supplied.
     */
    fun startLoadingActivity(activity: Activity, hashCode: Int)
}
