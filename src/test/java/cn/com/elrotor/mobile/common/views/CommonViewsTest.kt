/*
 * Robolectric tests of three shared views, run with native graphics so that text measuring is
 * real. They cover ExpandableTextView folding long text behind a clickable hint,
 * CommentNineGridLayout sizing and placing up to nine pictures at a fixed width, and MarqueeView
 * flipping between items. layoutAt gives a view a fixed width and unbounded height, then measures
 * and lays it out. clickHint taps the hint by firing the one ClickableSpan in the text.
 */
package cn.com.elrotor.mobile.common.views

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.views.marqueeview.IMarqueeItem
import cn.com.elrotor.mobile.common.views.marqueeview.MarqueeView
import cn.com.elrotor.mobile.common.views.ninegrid.CommentNineGridLayout
import cn.com.elrotor.mobile.common.views.ninegrid.OnItemPictureClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommonViewsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun View.layoutAt(width: Int) {
        layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * single() makes the helper fail if the text has no clickable span or more than one.
     */
    private fun TextView.clickHint() =
        (text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(this) }

    @Test
    fun longTextCollapsesToThreeLinesAndTheHintTogglesIt() {
        val view = ExpandableTextView(context)
        // The view is laid out before the text is set so it has a width to break lines against. It
        // is laid out again afterwards so lineCount reflects the new text.
        view.layoutAt(300)
        val long = "新闻".repeat(200)
        var expanded = 0
        view.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) { expanded++ }
            override fun onShrink(view: ExpandableTextView) { expanded-- }
        })
        view.setExpandableText(long, ExpandableTextView.STATE_SHRINK)
        assertTrue(view.text.endsWith("...展开") && view.text.length < long.length)
        view.layoutAt(300)
        assertEquals(3, view.lineCount)

        view.clickHint()
        assertEquals(ExpandableTextView.STATE_EXPAND, view.expandState)
        assertEquals("$long 收起", view.text.toString())
        view.collapse()
        // One expand followed by one shrink brings the counter back to 0, which shows collapse()
        // also notifies the listener.
        assertEquals(0, expanded)
        assertTrue(view.text.endsWith("展开"))

        // Text short enough to fit gets no hint, even when the shrink state is requested.
        view.setExpandableText("短评论", ExpandableTextView.STATE_SHRINK)
        assertEquals("短评论", view.text.toString())
    }

    @Test
    fun nineGridLaysOutOneFourAndAtMostNinePictures() {
        val grid = CommentNineGridLayout(context)
        var clicked = -1
        grid.setListener(OnItemPictureClickListener { _, position, _, _, _ -> clicked = position })
        grid.setUrlList(listOf("a.jpg"))
        grid.layoutAt(300)
        assertEquals(200, grid.getChildAt(0).width)

        grid.setUrlList(List(4) { "$it.jpg" })
        grid.layoutAt(300)
        // 2x2: the third picture starts the second row
        assertEquals(0, grid.getChildAt(2).left)
        assertEquals(100, grid.getChildAt(2).top)

        // Twelve urls give only nine children, in three rows of 100 that fill a height of 300. The
        // click reports the tapped child's position.
        grid.setUrlList(List(12) { "$it.jpg" })
        grid.layoutAt(300)
        assertEquals(9, grid.childCount)
        assertEquals(300, grid.height)
        grid.getChildAt(5).performClick()
        assertEquals(5, clicked)
    }

    @Test
    fun marqueeFlipsToTheNextItem() {
        val activity = Robolectric.setupActivity(NoNetworkActivity::class.java)
        val marquee = MarqueeView(activity)
        // The marquee is added to a started activity so it is attached to a window before its
        // items are set.
        activity.addContentView(marquee, ViewGroup.LayoutParams(300, 50))
        marquee.setItems(listOf(IMarqueeItem { "一" }, IMarqueeItem { "二" }))
        // Advancing the main looper by 3.1 s is expected to cover one flip, moving from child 0 to
        // child 1.
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(1, marquee.displayedChild)
    }
}
