/*
 * highlightKeyword wraps the text in a SpannableString and colours each case-sensitive,
 * non-overlapping match of the keyword red.
 */
package cn.com.elrotor.mobile.common.services.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * 搜索结果中的关键词标红
 */
object SearchKeywordUtil {

    /**
     * Every occurrence of keyword in text is red; a null text gives "".
     */
    @JvmStatic
    fun highlightKeyword(keyword: String?, text: String?): CharSequence {
        val result = SpannableString(text ?: "")
        // With no keyword there is nothing to match, so the text comes back without spans.
        if (keyword.isNullOrEmpty()) {
            return result
        }
        var index = result.indexOf(keyword)
        while (index >= 0) {
            result.setSpan(ForegroundColorSpan(Color.RED), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after the end of each match, so matches never overlap: "aa" in
            // "aaa" colours only indexes 0 to 2.
            index = result.indexOf(keyword, index + keyword.length)
        }
        return result
    }
}
