/*
 * Builds styled titles: an optional colored tag in front, then the title with each occurrence of a
 * keyword in red. build() is the one assembler. buildTitle and createTag return its Spannable
 * directly, while setTag puts it on a TextView or converts it with toAnnotated for a Compose list
 * model. Tag colors come from strings and fall back to white text on a red background when they
 * are missing or cannot be parsed.
 */
package cn.com.elrotor.mobile.common.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * 标题前的彩色标签(如"置顶""专题")和关键词高亮
 */
class TagUtil {
    companion object {
        /**
         * The same red is used for keyword highlighting and as the default tag background.
         */
        private const val KEYWORD_COLOR = "#E42417"

        /**
         * A null, empty or unparseable color string returns the default instead of throwing:
         * "#FF0000" parses, while "abc" falls back.
         */
        private fun color(value: String?, default: Int): Int =
            try {
                if (value.isNullOrEmpty()) default else Color.parseColor(value)
            } catch (e: IllegalArgumentException) {
                default
            }

        // 文字里出现的 keyword 标红
        private fun highlight(builder: SpannableStringBuilder, start: Int, keyword: String?) {
            // An empty keyword must return here, because indexOf would find it at the same index
            // every time and the loop would never advance.
            if (keyword.isNullOrEmpty()) return
            // The search starts at the title, so text inside the tag is never highlighted. Each
            // next search resumes after the previous match, so matches don't overlap: "aa" in
            // "aaaa" marks offsets 0 and 2.
            var index = builder.indexOf(keyword, start)
            while (index >= 0) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor(KEYWORD_COLOR)), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                index = builder.indexOf(keyword, index + keyword.length)
            }
        }

        // 追加一个带文字色和背景色的标签，sizeSp > 0 时用该字号
        private fun appendTag(builder: SpannableStringBuilder, tag: String, color: String?, bg: String?, sizeSp: Int) {
            // The tag is padded with one space on each side inside the spans, so the colored
            // background extends past the text. The space appended after end stays unstyled and
            // separates the tag from the title.
            val start = builder.length
            builder.append(" ").append(tag).append(" ")
            val end = builder.length
            builder.setSpan(ForegroundColorSpan(color(color, Color.WHITE)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(BackgroundColorSpan(color(bg, Color.parseColor(KEYWORD_COLOR))), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The size span is created with dip=true, so 12 renders as 12 dp scaled by density. A
            // sizeSp of 0 or below keeps the surrounding text size.
            if (sizeSp > 0) builder.setSpan(AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }

        private fun build(tag: String?, title: String?, color: String?, bg: String?, sizeSp: Int, keyword: String?): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            // With a tag the text is " tag " plus " " plus the title; without a tag it is the
            // title alone.
            if (!tag.isNullOrEmpty()) appendTag(builder, tag, color, bg, sizeSp)
            // titleStart is taken after the tag so that highlight skips the tag text.
            val titleStart = builder.length
            // A null title counts as empty, so the result may be the tag alone.
            builder.append(title ?: "")
            highlight(builder, titleStart, keyword)
            return builder
        }

        /**
         * 标题：有 tag 时前面加标签，keyword 标红
         */
        fun buildTitle(tag: String?, title: String?, color: String?, bg: String?, keyword: String? = null): CharSequence? =
            build(tag, title, color, bg, 0, keyword)

        // Spanned 的颜色、背景、字号转成 Compose 的 AnnotatedString
        private fun toAnnotated(text: Spanned): AnnotatedString = AnnotatedString.Builder(text.toString()).apply {
            // Every span is visited, but only foreground, background and absolute size spans are
            // mapped; others such as clickable spans are dropped. Span ranges are copied unchanged
            // because the plain string is identical.
            text.getSpans(0, text.length, Any::class.java).forEach { span ->
                val style = when (span) {
                    is ForegroundColorSpan -> SpanStyle(color = ComposeColor(span.foregroundColor))
                    is BackgroundColorSpan -> SpanStyle(background = ComposeColor(span.backgroundColor))
                    is AbsoluteSizeSpan -> SpanStyle(fontSize = span.size.sp)
                    else -> null
                }
                if (style != null) addStyle(style, text.getSpanStart(span), text.getSpanEnd(span))
            }
        }.toAnnotatedString()

        /**
         * 把带 size(sp) 号标签的标题设到 target 上：TextView 的文字，列表项(BaseComposableModel)的 composeTitle
         */
        fun setTag(target: Any, tag: String?, color: String?, bg: String?, size: Int, title: String?, keyword: String? = "") {
            // Targets other than TextView and BaseComposableModel are ignored. The default keyword
            // "" means nothing is highlighted.
            when (target) {
                is TextView -> target.text = build(tag, title, color, bg, size, keyword)
                is BaseComposableModel -> target.composeTitle = toAnnotated(build(tag, title, color, bg, size, keyword))
            }
        }

        /**
         * 问政回复的来源标签：source 为背景标签，后接 name 和部门，keyword 标红
         */
        @JvmStatic
        fun createTag(source: String?, color: String?, name: String?, departments: List<String?>?, keyword: String?): SpannableStringBuilder {
            // listOfNotNull drops a null name and null departments, then empty strings are
            // removed. For example, name "A" with departments [null, "B", ""] gives "A B".
            val text = listOfNotNull(name, *(departments ?: emptyList()).toTypedArray()).filter { it.isNotEmpty() }.joinToString(" ")
            // A null bg gives the source tag the red default background, and no size span is set.
            return build(source, text, color, null, 0, keyword)
        }
    }
}
