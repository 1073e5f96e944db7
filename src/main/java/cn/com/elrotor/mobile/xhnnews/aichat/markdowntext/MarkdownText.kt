/*
 * Renders Markdown through commonmark as one AnnotatedString in a single Text. MarkdownText parses
 * the text and caches the result, appendNode walks the node tree depth-first appending text and
 * spans, and indexIn numbers ordered list items. Formatting is reduced to bold, italic, coloured
 * underlined links and inserted line breaks; other nodes, such as images, contribute only their
 * children's text.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.markdowntext

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import org.commonmark.node.BulletList
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as MdText
import org.commonmark.parser.Parser

/**
 * 简单的Markdown文本：标题、粗体、斜体、列表、代码按文字显示，链接用color着色，点击交给linkClick
 */
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontResource: Int? = null,
    style: TextStyle = TextStyle.Default,
    linkClick: ((String) -> Unit)? = null
) {
    // Parsing reruns only when text or color change; the linkClick captured is the one from that
    // composition.
    val content = remember(text, color) {
        buildAnnotatedString { appendNode(Parser.builder().build().parse(text), color, linkClick) }
    }
    Text(
        text = content,
        modifier = modifier,
        style = style,
        fontFamily = fontResource?.let { FontFamily(Font(it)) }
    )
}

/**
 * Wrapper nodes push a span, render their children inside it and then pop it, so nested emphasis
 * and links combine.
 */
private fun AnnotatedString.Builder.appendNode(node: Node, linkColor: Color, linkClick: ((String) -> Unit)?) {
    // Visits direct children left to right through firstChild and next, recursing into each one.
    fun children() {
        var child = node.firstChild
        while (child != null) {
            appendNode(child, linkColor, linkClick)
            child = child.next
        }
    }
    // Leaf literals are appended as they are. Code-block literals lose trailing whitespace because
    // the separator below supplies the newline. Soft and hard breaks both become "\n", so a single
    // newline in the source still breaks the line. A link's destination serves as its clickable
    // tag and is passed to linkClick, and a tap does nothing when linkClick is null.
    when (node) {
        is MdText -> append(node.literal)
        is Code -> append(node.literal)
        is FencedCodeBlock -> append(node.literal.trimEnd())
        is IndentedCodeBlock -> append(node.literal.trimEnd())
        is SoftLineBreak, is HardLineBreak -> append("\n")
        is StrongEmphasis -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { children() }
        is Emphasis -> withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { children() }
        is Heading -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { children() }
        is Link -> withLink(
            LinkAnnotation.Clickable(
                node.destination,
                TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
            ) { linkClick?.invoke(node.destination) }
        ) { children() }
        is ListItem -> {
            val list = node.parent
            // Example: in an ordered list starting at 3, the third item has index 2 and gets "5.
            // "; items in other lists get "• ".
            append(if (list is OrderedList) "${list.startNumber + indexIn(list, node)}. " else "• ")
            children()
        }
        else -> children()
    }
    // 段落、标题、代码块、列表项之间换行
    if ((node is Paragraph && node.parent !is ListItem || node is Heading || node is FencedCodeBlock
                || node is IndentedCodeBlock || node is ListItem || node is BulletList || node is OrderedList)
        && node.next != null
    ) {
        // Separators go only between siblings, so nothing trails the last block; "# T\n\nbody"
        // yields a bold "T", then "\n", then "body". Paragraphs inside a list item get none,
        // leaving the item's own break to separate items.
        append("\n")
    }
}

/**
 * Counts the siblings before item by identity; if item is not a child of list, the result is the
 * list's child count.
 */
private fun indexIn(list: Node, item: Node): Int {
    var index = 0
    var child = list.firstChild
    while (child != null && child !== item) {
        index++
        child = child.next
    }
    return index
}
