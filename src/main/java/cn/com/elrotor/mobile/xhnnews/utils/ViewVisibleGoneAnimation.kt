/*
 * Animates a view's layoutParams.height over 300 ms. collapse hides the view once the height
 * reaches 0, and expand makes it visible before growing it.
 */
package cn.com.elrotor.mobile.xhnnews.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * 以高度动画显示、隐藏 view
 */
object ViewVisibleGoneAnimation {
    private const val DURATION = 300L

    // 高度收到 0 后隐藏
    @JvmStatic
    fun collapse(view: View) {
        // collapse starts from the current laid-out height, so a view not yet laid out starts at
        // 0.
        val animator = createHeightAnimator(view, view.height, 0)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
        animator.start()
    }

    // 显示并从 0 展开到 height
    @JvmStatic
    fun expand(view: View, height: Int) {
        // The view is made visible before animating so it shows while growing from 0. The target
        // height comes from the caller.
        view.visibility = View.VISIBLE
        createHeightAnimator(view, 0, height).start()
    }

    @JvmStatic
    fun createHeightAnimator(view: View, start: Int, end: Int): Animator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = DURATION
        animator.addUpdateListener {
            val layoutParams = view.layoutParams
            // Each frame reassigns layoutParams, which requests a new layout. The view keeps the
            // final value, for example 0 after collapse.
            layoutParams.height = it.animatedValue as Int
            view.layoutParams = layoutParams
        }
        return animator
    }
}
