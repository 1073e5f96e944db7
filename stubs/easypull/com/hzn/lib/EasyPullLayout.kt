// Stand-in for EasyPullLayout (not served here): only the members this app calls.
package com.hzn.lib

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ScrollingView

/**
 * Lets its content be pulled past its right end. The first child is the content, a second child is the
 * edge view shown to the right of it. While the user pulls, the pull listener hears
 * (TYPE_EDGE_RIGHT, fraction 0..1, true); letting go at fraction 1 triggers and holds the edge open until
 * stop(), otherwise (and on stop()) it rolls back and the listener hears the fractions with false.
 */
class EasyPullLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        const val TYPE_EDGE_RIGHT = 2
    }

    private var onPullListener: ((type: Int, fraction: Float, changed: Boolean) -> Unit)? = null
    private var onTriggerListener: ((type: Int) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false
    private var offset = 0
    private var animator: ValueAnimator? = null

    fun setOnPullListener(listener: (type: Int, fraction: Float, changed: Boolean) -> Unit) {
        onPullListener = listener
    }

    fun setOnTriggerListener(listener: (type: Int) -> Unit) {
        onTriggerListener = listener
    }

    /** Rolls an opened or pulled edge back. */
    fun stop() {
        rollTo(0)
    }

    private val edgeView: View?
        get() = if (childCount > 1) getChildAt(1) else null

    private fun maxOffset(): Int =
        edgeView?.measuredWidth?.takeIf { it > 0 } ?: (80 * resources.displayMetrics.density).toInt()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        edgeView?.let {
            val edgeTop = (height - it.measuredHeight) / 2
            it.layout(width, edgeTop, width + it.measuredWidth, edgeTop + it.measuredHeight)
        }
    }

    private fun scrollable(view: View): View? {
        if (view is ScrollingView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                scrollable(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun contentAtEnd(): Boolean {
        val content = if (childCount > 0) getChildAt(0) else return true
        return !(scrollable(content) ?: content).canScrollHorizontally(1)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && offset == 0 && downX - ev.x > touchSlop && contentAtEnd()) {
                    dragging = true
                    downX -= touchSlop
                    animator?.cancel()
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                if (dragging) {
                    moveTo(((downX - ev.x) / 2).toInt().coerceIn(0, maxOffset()), true)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (offset >= maxOffset()) {
                    onTriggerListener?.invoke(TYPE_EDGE_RIGHT)
                } else {
                    rollTo(0)
                }
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun moveTo(newOffset: Int, byUser: Boolean) {
        offset = newOffset
        for (i in 0 until childCount) {
            getChildAt(i).translationX = -newOffset.toFloat()
        }
        onPullListener?.invoke(TYPE_EDGE_RIGHT, newOffset.toFloat() / maxOffset(), byUser)
    }

    private fun rollTo(target: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(offset, target).apply {
            duration = 250
            addUpdateListener { moveTo(it.animatedValue as Int, false) }
            start()
        }
    }
}
