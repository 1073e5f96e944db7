/*
 * Wraps content containing a ViewPager whose pages hold RecyclerViews, and coordinates scrolling
 * between this outer view and the current page's list. onNestedPreScroll lets this view consume
 * upward drags until its content is fully scrolled, then passes the rest to the page. fling
 * forwards downward flings to the page's RecyclerView. A back-to-top image is shown once the
 * maximum scroll is reached, and tapping it scrolls both the page list and this view to the top.
 * setBackToTopView must be called before any scroll or click callback, because those callbacks
 * dereference backToTopView.
 */
package cn.com.elrotor.mobile.xiangwen.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xiangwen.R;

public class VocNestedScrollview extends NestedScrollView implements View.OnClickListener{
    public VocNestedScrollview(@NonNull Context context) {
        super(context, null);
        initView();
    }

    public VocNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VocNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    public void initView(){

    }

    /**
     * Set through setBackToTopView, which also registers this view as the image's click listener.
     */
    public ImageView backToTopView;

    @Override
    public void onClick(View v) {
        if (v.getId() == backToTopView.getId()) {
            // 滚动 子视图 ViewPager 中的 RecyclerView 到达顶部
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_view);
            if (null != viewPager) {
                View pageView = viewPager.getChildAt(viewPager.getCurrentItem());
                RecyclerView recyclerView = findChildOfClass(pageView, RecyclerView.class);
                if (null != recyclerView) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(0);
                }
            }
            // 滚动该 NestedScrollView 到达顶部
            this.scrollTo(0, 0);

            // 回滚完成后，隐藏
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 200 ms after both scrolls are issued, not at once.
                    backToTopView.setVisibility(GONE);
                }
            }, 200);
        }
    }
    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);

        // Acts on positive velocity only. super.fling has already started this view's own fling,
        // and the same velocity is then given to the current page's list.
        if (velocityY > 0){
            // 把向下的惯性滑动交给当前页的 RecyclerView
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager_view);
            if (null != viewPager) {
                View pageView = viewPager.getChildAt(viewPager.getCurrentItem());
                RecyclerView recyclerView = findChildOfClass(pageView, RecyclerView.class);
                if (null != recyclerView) {
                    recyclerView.fling(0, velocityY);
                }
            }
        }
    }
    public void setBackToTopView(ImageView backToTopView) {
        this.backToTopView  = backToTopView;
        backToTopView.setOnClickListener(this);
    }

    /**
     * 从给定的该 NestedScrollView 子 View 树中查找目标 ViewGroup 类型的 child view
     */
    public final <T> T findChildOfClass(@Nullable View view, @NonNull Class<T> viewClass) {
        if (null == view) {
            return null;
        } else if (view.getClass() == viewClass) {
            return (T)view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0, count = ((ViewGroup)view).getChildCount(); i < count; i++) {
                View child = ((ViewGroup)view).getChildAt(i);
                // Only ViewGroup children are searched, depth first, and the first match in child
                // order is returned.
                if (child instanceof ViewGroup) {
                    T grandChild = findChildOfClass(child, viewClass);
                    if (null != grandChild) {
                        return grandChild;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 查看是否 NestedScrollView 已滚动到最大位置，并控制 TopView 的显示与隐藏
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);

        // Maximum scroll is the first child's measured height minus this view's. For example, 1500
        // and 1000 give 500, and the button shows only when getScrollY equals exactly 500.
        if (getScrollY() == getChildAt(0).getMeasuredHeight() - getMeasuredHeight()) {
            backToTopView.setVisibility(VISIBLE);
        } else {
            backToTopView.setVisibility(GONE);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // 实现上滑时候，会把滑动事件传给包裹该 NestedScrollView 的父 ViewGroup 进行上滑过渡

        int scrollDiff = getChildAt(0).getMeasuredHeight() - getMeasuredHeight();

        // 向上为 +
        if (dy > 0 && getScrollY() < scrollDiff) {
            // Only the part of dy that fits before scrollDiff is consumed; the nested child
            // scrolls by the remainder.
            int delta = Math.min(dy, scrollDiff - getScrollY());
            scrollBy(0, delta);
            consumed[1] = delta;
        }

        // 当该 NestedScrollView 滑动到最大位置，显示 TopView
        if (getScrollY() == getChildAt(0).getMeasuredHeight() - getMeasuredHeight()) {
            backToTopView.setVisibility(VISIBLE);
        }
    }

}
