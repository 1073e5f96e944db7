/*
 * Deletes characters in the U+4E00 to U+9FA5 range from the edited text, then moves the cursor to
 * the end.
 */
package cn.com.elrotor.loginutil.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 过滤输入中的汉字；editText 不为空时光标留在末尾
 */
class EditTextWatcherZh(private val editText: EditText?) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Walks backwards, so a deletion never shifts characters still to check.
        for (i in s.length - 1 downTo 0) {
            if (s[i] in '\u4e00'..'\u9fa5') s.delete(i, i + 1)
        }
        editText?.setSelection(s.length)
    }
}
