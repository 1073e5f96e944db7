/*
 * Hosts a CommentFragment that gets the intent's extras as its arguments. When beginComment is
 * set, it opens the comment box once the fragment's view exists.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list

import android.os.Bundle
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.R

/**
 * 评论列表页：intent 的参数原样交给 CommentFragment，beginComment 为 true 时进来就打开评论框
 */
class CommentActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_activity)
        // After a recreate the fragment manager restores the fragment itself, so adding another
        // would stack a duplicate. The beginComment step is skipped then too.
        if (savedInstanceState != null) return
        val fragment = CommentFragment()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.fl_comment, fragment).commit()
        if (intent.getBooleanExtra("beginComment", false)) {
            // 等评论列表的 view 建好后再打开
            window.decorView.post { fragment.openComment(false) }
        }
    }
}
