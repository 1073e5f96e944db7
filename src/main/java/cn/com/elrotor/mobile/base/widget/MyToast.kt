/*
 * Every show overload ends in the three-argument show. It uses the given context, or else the
 * application context, and returns without a toast when neither exists or the message is null or
 * empty. Otherwise it shows through applicationContext. showChangeSizeGuide resolves its context
 * the same way and shows a string resource for LENGTH_LONG.
 */
package cn.com.elrotor.mobile.base.widget

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.R

/**
 * 全局Toast，空消息不显示
 */
object MyToast {

    @JvmStatic
    fun show(msg: String?) {
        show(ComposeBaseApplication.appContext, msg)
    }

    @JvmStatic
    fun show(context: Context?, msg: String?) {
        show(context, msg, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(context: Context?, msg: String?, duration: Int) {
        val ctx = context ?: ComposeBaseApplication.appContext ?: return
        if (TextUtils.isEmpty(msg)) return
        Toast.makeText(ctx.applicationContext, msg, duration).show()
    }

    /**
     * 调整字号的引导提示
     */
    @JvmStatic
    fun showChangeSizeGuide(context: Context?) {
        val ctx = context ?: ComposeBaseApplication.appContext ?: return
        show(ctx, ctx.getString(R.string.change_size_guide), Toast.LENGTH_LONG)
    }
}
