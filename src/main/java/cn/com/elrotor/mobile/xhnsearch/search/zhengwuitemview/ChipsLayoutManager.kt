/*
 * A RecyclerView layout manager that places chips left to right and starts a new row when the next
 * chip would pass the right padding. It does no scrolling and lays out every item on each pass, so
 * it suits short lists.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 标签流式排列：一行放不下就换行，不滚动（高度随内容）
 */
class ChipsLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Scraps all attached views, then fetches, measures and places each adapter item in order.
     * Each item's size includes its decorations and margins. left tracks the next x, top tracks
     * the current row's y, and rowHeight holds the tallest item in the row.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        var left = paddingLeft
        var top = paddingTop
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            // The wrap test is skipped at the row start, so a chip wider than the row still gets a
            // row of its own. Example: width 300, no padding, chips 120 wide: the third chip gives
            // 240+120=360>300, so it moves down to x=0.
            if (left + w > width - paddingRight && left > paddingLeft) {
                left = paddingLeft
                // The next row starts below the tallest chip of the previous row.
                top += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)
            left += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
