/*
 * A bottom popup where the user types a comment and submits it to an ICommentCallback. XPopup
 * inflates the layout named by getImplLayoutId, then onCreate wires the close and OK buttons and
 * sets the input hint. The lazy view fields look up their views on first use, so they can only be
 * read after inflation. On OK, publish reads and checks the text and hands it to the listener if
 * one is set. It then logs a monitor event and dismisses the popup.
 */
package cn.com.elrotor.mobile.xiangwen.comment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView

import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.NoCopyCutShareEditText
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xiangwen.R

import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class CommentPopView : BottomPopupView {
    private var listener: ICommentCallback? = null
    /**
     * publish overwrites this with the current input on every call.
     */
    private var content: String = ""
    private var hintContent: String = ""

    constructor(context: Context, listener: ICommentCallback) : super(context) {
        this.listener = listener
    }

    constructor(context: Context, listener: ICommentCallback, hintContent: String) : this(
        context,
        listener
    ) {
        this.hintContent = hintContent
    }

    private val ivClose: ImageView by lazy {
        findViewById(R.id.iv_close)
    }

    private val btnOk: Button by lazy {
        findViewById(R.id.btn_ok)
    }

    private val editContent: NoCopyCutShareEditText by lazy {
        findViewById(R.id.edit_content)
    }

    override fun onCreate() {
        ivClose.setOnClickListener {
            Monitor.getInstance().onEvent("comment_page_off")
            dismiss()
        }

        btnOk.setOnClickListener {
            publish()
        }
        // An empty hint falls back to a default placeholder in the input.
        if (!TextUtils.isEmpty(hintContent)) {
            editContent.hint = hintContent
        } else {
            editContent.hint = "留下你的评论..."
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_xiangwen_comment_dialog
    }

    // Validates the entered comment and hands it to the listener
    fun publish() {
        content = editContent.text.toString()
        if (TextUtils.isEmpty(content)) {
            MyToast.show(context, "评论内容不能为空")
            return
        }
        // Length is counted in UTF-16 chars, so 500 common Chinese characters pass and 501 are
        // rejected; each emoji counts as two.
        if (content.length > 500) {
            MyToast.show(context,"请输入500字以内的评论")
            return
        }
        Logcat.I("评论内容：" + content)
        // Without a listener nothing is sent, and the popup stays open.
        listener?.let {
            // a non-empty hint is put in front of the comment
            it.onCommentSubmit(
                if (hintContent.isNotEmpty()) {
                    // With the hint "Re: " and the input "ok", the listener receives "Re: ok".
                    hintContent + content
                } else {
                    content
                }
            )
            Monitor.getInstance().onEvent("comment_page_publish")
            dismiss()
        }
    }
}
