/*
 * Wraps the X5 web view so that the X5 client extension and the callback client both route scroll,
 * touch and over-scroll hooks into this class. This class then calls the base super_
 * implementations. Along the way it records whether the last over-scroll was clamped horizontally,
 * and posts a list scroll event when the vertical position changes. It also counts horizontal
 * swipes made while clamped into two shared Compose states. During each gesture it switches the
 * grandparent's touch interception on and off, so the page scrolls first until it reaches a
 * horizontal edge.
 */
package com.evnedor.wxhn.newslist.home.views.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.x5webview.X5WebView

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension
import com.tencent.smtt.sdk.WebViewCallbackClient
import com.elrotor.xhn.social_sdk_library.JSObject

/**
 * X5WebView的封装
 */
class NewsListWebview : X5WebView, WebViewCallbackClient {
    /**
     * Set by onOverScrolled to whether the last over-scroll was clamped horizontally. Reset to
     * false on each ACTION_DOWN.
     */
    private var clampedX = false

    /**
     * X position at ACTION_DOWN, used to measure horizontal travel on each ACTION_MOVE.
     */
    private var touchStartX: Float = 0f

    /**
     * Each overridden hook forwards to the same-named method of this view, so one set of overrides
     * serves both the extension and the callback client registered in setupWebView.
     */
    private val webViewClientExtension: IX5WebViewClientExtension = object : ProxyWebViewClientExtension() {

        override fun computeScroll(view: View) {
            this@NewsListWebview.computeScroll(view)
        }

        override fun dispatchTouchEvent(ev: MotionEvent, view: View) : Boolean {
            return this@NewsListWebview.dispatchTouchEvent(ev, view)
        }

        override fun onInterceptTouchEvent(ev: MotionEvent, view: View) : Boolean {
            return this@NewsListWebview.onInterceptTouchEvent(ev, view)
        }

        override fun onOverScrolled(
            scrollX: Int,
            scrollY: Int,
            clampedX: Boolean,
            clampedY: Boolean,
            view: View
        ) {
            this@NewsListWebview.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view)
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View) {
            this@NewsListWebview.onScrollChanged( l, t, oldl, oldt, view)
        }

        override fun onTouchEvent(event: MotionEvent, view: View) : Boolean {
          return this@NewsListWebview.onTouchEvent(event, view)
        }

        override fun overScrollBy(
            deltaX: Int,
            deltaY: Int,
            scrollX: Int,
            scrollY: Int,
            scrollRangeX: Int,
            scrollRangeY: Int,
            maxOverScrollX: Int,
            maxOverScrollY: Int,
            isTouchEvent: Boolean,
            view: View
        ) : Boolean {
            return this@NewsListWebview.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent,
                view
            )
        }
    }


    constructor(context: Context?) : super(context) {
        setupWebView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setupWebView()
    }

    /**
     * Runs the base view's default scroll computation.
     */
    override fun computeScroll(view: View) {
        super.super_computeScroll()
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent, view: View): Boolean {
        return super.super_dispatchTouchEvent(motionEvent)
    }


    override fun onInterceptTouchEvent(event: MotionEvent, view: View): Boolean {
        return super_onInterceptTouchEvent(event)
    }


    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean,
        view: View
    ) {
        super.super_onOverScrolled( scrollX, scrollY, clampedX, clampedY)
        // Saved after the base handling so that later ACTION_MOVE events can tell whether
        // horizontal scrolling has hit its limit.
        this.clampedX = clampedX
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, view: View) {
        super.super_onScrollChanged(l, t, oldl, oldt)
        // Only a change in vertical position posts a ListScrollEvent on the RxBus; purely
        // horizontal scrolling posts nothing.
        if (t != oldt) {
            // 通知listView滚动
            RxBus.getInstance().post(ListScrollEvent())
        }
    }


    override fun onTouchEvent(event: MotionEvent, view: View): Boolean {
        when (event.action) {
            android.view.MotionEvent.ACTION_DOWN -> {
                clampedX = false
                // At the start of a touch the grandparent is asked not to intercept, so the page
                // gets the gesture first.
                parent.parent.requestDisallowInterceptTouchEvent(true)
                touchStartX =  event.x
            }
            android.view.MotionEvent.ACTION_MOVE -> {
                // 未横向越界时请求上层布局不拦截 touch事件
                parent.parent.requestDisallowInterceptTouchEvent(!clampedX)
                // A move of more than 50 px to the left while clamped adds to LeftSwipeCount, for
                // example from x=300 to x=240 (-60). Every later move event that still passes this
                // test adds again, so one swipe can count more than once.
                if (event.x - touchStartX < -50 && clampedX) {
                    LeftSwipeCount.value += 1
                }
                // The mirror case: more than 50 px to the right while clamped adds to
                // RightSwipeCount.
                if (event.x - touchStartX > 50 && clampedX) {
                    RightSwipeCount.value += 1
                }
            }

            else -> {
                // Up, cancel and any other action hand interception back to the parent.
                parent.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Passes the event on to the single-argument onTouchEvent for the normal touch handling,
        // whatever the branch above did.
        return onTouchEvent(event)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean,
        view: View
    ) : Boolean{
        return super_overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    private fun setupWebView() {
        // Registering this view as the callback client and the proxy as the client extension sends
        // both kinds of X5 hooks into the overrides above.
        setWebViewCallbackClient(this)
        // Without an extension, only the callback client path is set up.
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setWebViewClientExtension(webViewClientExtension)
        }
        isVerticalScrollBarEnabled = false
        // Over-scroll effects apply only when the content is larger than the view.
        overScrollMode = X5WebView.OVER_SCROLL_IF_CONTENT_SCROLLS
        // js交互
        addJavascriptInterface(JSObject(this), "vmobile")
    }

    /**
     * The body is empty, so calling invalidate() on this view does nothing.
     */
    override fun invalidate() {
    }

}

// 左右滑动计数
private val leftSwipeCount = mutableStateOf(0)
/**
 * Top-level state shared by every instance of the web view; Compose code that reads the counts
 * recomposes when a swipe is counted. This file only ever increments them.
 */
private val rightSwipeCount = mutableStateOf(0)
val LeftSwipeCount: MutableState<Int>
    get() = leftSwipeCount
val RightSwipeCount: MutableState<Int>
    get() = rightSwipeCount
