/*
 * Robolectric test of TagUtil.setTag building a list item's composeTitle as an AnnotatedString.
 * The padded tag text carries a background colour and font size, and the title follows with the
 * keyword picked out in a fixed colour.
 */
package cn.com.elrotor.mobile.common.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagUtilTest {

    @Test
    fun setTagGivesAListItemItsComposeTitleWithTheTagAndTheKeyword() {
        val model = BaseViewModel()
        // The blue is expected as the tag's background and 9 as its size in sp.
        TagUtil.setTag(model, "置顶", "#FFFFFF", "#0000FF", 9, "长沙地铁开通", "地铁")

        val title = model.composeTitle!!
        assertEquals(" 置顶  长沙地铁开通", title.text)
        val tag = title.spanStyles.single { it.item.background == Color.Blue }
        assertEquals(" 置顶 ", title.text.substring(tag.start, tag.end))
        assertEquals(tag.start, title.spanStyles.single { it.item.fontSize == 9.sp }.start)
        val keyword = title.spanStyles.single { it.item.color == Color(0xFFE42417) }
        assertEquals("地铁", title.text.substring(keyword.start, keyword.end))
    }
}
