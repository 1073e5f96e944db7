/*
 * A bottom popup with a text field, an optional emoji row and a send button. The static show
 * overloads create it, and open() shows it through XPopup with the keyboard raised, a dimmed
 * background, and destruction on dismiss. onCreate fills the emoji row from a fixed list, and each
 * tap inserts an emoji at the cursor. The send button passes trimmed, non-empty text to
 * IEmojiCommentCallback.onSubmit, then dismisses the popup and calls callback.dismiss.
 */
package cn.com.elrotor.mobile.common.views.emojicomment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 底部评论框：输入文字，点笑脸展开表情栏往光标处插表情，"发布"交给回调。
 */
@SuppressLint("ViewConstructor")
class CommentDialogV2(
    context: Context,
    private val callback: IEmojiCommentCallback,
    private val hint: String,
    private val showEmoji: Boolean
) : BottomPopupView(context) {

    /**
     * A fixed emoji set; each entry becomes one tappable TextView, in list order.
     */
    private val emojis = listOf("😀", "😂", "😍", "👍", "👏", "🙏", "💪", "❤️", "😢", "😡")

    override fun getImplLayoutId(): Int = R.layout.comment_dialog_v2

    override fun onCreate() {
        val edit = findViewById<EditText>(R.id.comment_edit)
        val emojiLayout = findViewById<LinearLayout>(R.id.comment_emoji_layout)
        // An empty hint keeps whatever hint the layout defines.
        if (hint.isNotEmpty()) edit.hint = hint
        for (emoji in emojis) {
            val item = TextView(context)
            item.text = emoji
            item.textSize = 24f
            // The padding is in raw pixels, not dp.
            item.setPadding(12, 12, 12, 12)
            // selectionStart is -1 when the field has no cursor, so it is clamped to 0 and the
            // emoji goes at the start.
            item.setOnClickListener { edit.text.insert(edit.selectionStart.coerceAtLeast(0), emoji) }
            emojiLayout.addView(item)
        }
        // showEmoji only sets the initial visibility; the emoji button toggles it after that.
        emojiLayout.visibility = if (showEmoji) View.VISIBLE else View.GONE
        findViewById<View>(R.id.comment_emoji_btn).setOnClickListener {
            emojiLayout.visibility = if (emojiLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.comment_send_btn).setOnClickListener {
            // Leading and trailing whitespace is removed, so input of spaces only counts as empty
            // and shows a toast instead of being sent.
            val content = edit.text.toString().trim()
            if (content.isEmpty()) {
                MyToast.show(context, "请输入评论内容")
                return@setOnClickListener
            }
            // This dialog always passes "" as the gif argument.
            callback.onSubmit(content, "")
            // The popup is dismissed before the callback's dismiss is called.
            dismiss()
            callback.dismiss()
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun show(context: Context?, callback: IEmojiCommentCallback, showEmoji: Boolean = false) {
            // A null context shows nothing.
            context ?: return
            open(context, CommentDialogV2(context, callback, "", showEmoji))
        }

        // 回复时把"回复 xx："作为输入框提示
        @JvmStatic
        fun show(context: Context?, callback: IEmojiCommentCallback, hint: String) {
            // This overload always starts with the emoji row hidden.
            context ?: return
            open(context, CommentDialogV2(context, callback, hint, false))
        }

        private fun open(context: Context, dialog: CommentDialogV2) {
            val builder = XPopup.Builder(context)
            // autoOpenSoftInput raises the keyboard when the popup opens. isDestroyOnDismiss
            // releases the popup on close, so each show uses a new dialog.
            builder.popupInfo.autoOpenSoftInput = true
            builder.popupInfo.isDestroyOnDismiss = true
            builder.popupInfo.hasShadowBg = true
            builder.asCustom(dialog).show()
        }
    }
}
