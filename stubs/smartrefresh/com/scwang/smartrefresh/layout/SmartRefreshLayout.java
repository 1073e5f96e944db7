// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view with a header above and a footer below. Pulling the content down past the
 * header's height and letting go refreshes (onRefresh), pulling it up at its end past the footer's
 * height loads more (onLoadMore); finishRefresh / finishLoadMore stop the indicator and close it.
 * Load-more is on once a load-more listener is set, unless setEnableLoadMore said otherwise.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSet;
    private RefreshState state = RefreshState.None;
    private int spinner;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;
    /**
     * The kernel handed to the header and footer has no members in this stub, unlike the library's
     * RefreshKernel, through which a header or footer can move the spinner, change the state or
     * ask the layout to redraw.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null && (header == null || child != header.getView())
                    && (footer == null || child != footer.getView())) {
                content = child;
            }
        }
        if (header == null) {
            setRefreshHeader(defaultHeaderCreator != null ? defaultHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.onInitialized(kernel, 0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureParts();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // the content and any view laid over it (a tips layer) fill the layout
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                child.layout(0, -h, width, 0);
            } else if (footer != null && child == footer.getView()) {
                child.layout(0, height, width, height + h);
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getView().getMeasuredHeight();
    }

    /** The view whose scrolling decides whether a drag pulls the header or footer. */
    private View scrollableView(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = scrollableView(group.getChildAt(i));
            if (found instanceof ScrollingView || found instanceof AbsListView || found instanceof ScrollView
                    || found instanceof WebView) {
                return found;
            }
        }
        return view;
    }

    private boolean contentCanScroll(int direction) {
        return content != null && scrollableView(content).canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && (state == RefreshState.None)) {
                    boolean down = dy > touchSlop && enableRefresh && !contentCanScroll(-1);
                    boolean up = dy < -touchSlop && enableLoadMore && !contentCanScroll(1);
                    if (down || up) {
                        dragging = true;
                        downY += down ? touchSlop : -touchSlop;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // The offset here is the finger distance times DRAG_RATE, linear and unbounded
                    // (a 300 px drag past the slop gives 150 px), while the library damps the pull
                    // so it approaches a maximum drag height.
                    int offset = (int) ((ev.getY() - downY) * DRAG_RATE);
                    if ((offset > 0 && !enableRefresh) || (offset < 0 && !enableLoadMore)) {
                        offset = 0;
                    }
                    onSpinner(offset, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /** Moves to offset and tells the header or footer; while the user drags this also sets the state. */
    private void onSpinner(int offset, boolean userDrag) {
        moveSpinner(offset);
        int hh = headerHeight();
        int fh = footerHeight();
        if (offset > 0 && header != null) {
            float percent = hh == 0 ? 1f : offset * 1f / hh;
            if (userDrag) {
                header.onPulling(percent, offset, hh, hh);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onHeaderPulling(header, percent, offset, hh, hh);
                }
                setState(offset >= hh ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else {
                header.onReleasing(percent, offset, hh, hh);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onHeaderReleasing(header, percent, offset, hh, hh);
                }
            }
        } else if (offset < 0 && footer != null) {
            float percent = fh == 0 ? 1f : -offset * 1f / fh;
            if (userDrag) {
                footer.onPulling(percent, -offset, fh, fh);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onFooterPulling(footer, percent, -offset, fh, fh);
                }
                setState(-offset >= fh ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else if (multiPurposeListener != null) {
                multiPurposeListener.onFooterReleasing(footer, percent, -offset, fh, fh);
            }
        } else if (userDrag) {
            setState(RefreshState.None);
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            header.onReleased(this, headerHeight(), headerHeight());
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleased(header, headerHeight(), headerHeight());
            }
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            footer.onReleased(this, footerHeight(), footerHeight());
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterReleased(footer, footerHeight(), footerHeight());
            }
            startLoadMore();
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight(), null);
        header.onStartAnimator(this, headerHeight(), headerHeight());
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderStartAnimator(header, headerHeight(), headerHeight());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight(), null);
        footer.onStartAnimator(this, footerHeight(), footerHeight());
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterStartAnimator(footer, footerHeight(), footerHeight());
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    private void animateSpinner(int to, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        // The rebound uses a fixed duration and the animator's default interpolator; in the
        // library, the rebound duration and interpolator can be configured.
        animator.setDuration(250);
        animator.addUpdateListener(a -> onSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (end != null && animator == animation) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    /** The header of every layout made afterwards that is given none (ClassicsHeader when unset). */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header is initialized at once, with 0 for both its height and its maximum drag
        // height, while the library calls onInitialized after measuring the header and passes
        // those measured values.
        header.onInitialized(kernel, 0, 0);
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        if (footer == null) {
            ensureParts();
        }
        return footer;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSet = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    /** Opens the header and refreshes as if the user had pulled; false when busy. */
    @Override
    public boolean autoRefresh() {
        // This stub never checks enableRefresh, and it jumps straight to Refreshing; the library's
        // autoRefresh returns false when refresh is disabled and animates the header open through
        // the pulling states first.
        if (state != RefreshState.None) {
            return false;
        }
        post(() -> {
            if (state == RefreshState.None) {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Here the header closes as soon as finishRefresh is called (and likewise the footer for
        // finishLoadMore), while the library's no-argument forms wait until the indicator has been
        // open for a short minimum time.
        if (state == RefreshState.Refreshing) {
            int delay = header.onFinish(this, true);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(header, true);
            }
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), delay);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> finishLoadMore(true), delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            int delay = footer.onFinish(this, success);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(footer, success);
            }
            setState(RefreshState.LoadFinish);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), delay);
        }
        return this;
    }
}
