/*
 * Draws one dot per ViewPager page, centred horizontally, and redraws whenever the pager selects a
 * page; with fewer than two pages it draws nothing.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 宫格分页的圆点指示器，当前页的圆点为蓝色
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 2) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Sizes follow the view height: at 20 px high the radius is 5 and dot centres sit 20 px
        // apart, so three dots span 40 px and the first centre sits at (width - 40) / 2.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // The current item's dot is painted in the colour parsed from the hex string, and
            // every other dot in light grey.
            paint.setColor(i == viewPager.getCurrentItem() ? Color.parseColor("#1C88EE") : Color.LTGRAY);
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
