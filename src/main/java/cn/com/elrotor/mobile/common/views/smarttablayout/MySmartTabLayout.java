/*
 * SmartTabLayout that can emphasize the selected tab's title. When the option is enabled, the
 * selected title is bold at 18 sp and the others are regular at 15 sp. setViewPager adds a
 * page-change listener that restyles every tab on each selection, and it styles the current page
 * once. setChangeTitleStyleEnable must be called before setViewPager to affect that first pass.
 */
package cn.com.elrotor.mobile.common.views.smarttablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * SmartTabLayout，可让选中页的标题加粗放大(setChangeTitleStyleEnable)。
 */
public class MySmartTabLayout extends SmartTabLayout {
    private static final float SELECTED_SIZE = 18;
    private static final float NORMAL_SIZE = 15;

    private int tabTitleId = View.NO_ID;
    private boolean changeTitleStyleEnable;

    public MySmartTabLayout(Context context) {
        super(context);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCustomTabView(int layoutResId, int textViewId) {
        super.setCustomTabView(layoutResId, textViewId);
        // Remembered so updateTitleStyle can find the title inside each custom tab.
        tabTitleId = textViewId;
    }

    public void setChangeTitleStyleEnable(boolean enable) {
        changeTitleStyleEnable = enable;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitleStyle(position, viewPager);
            }
        });
        updateTitleStyle(viewPager.getCurrentItem(), viewPager);
    }

    private void updateTitleStyle(int selected, ViewPager viewPager) {
        // Returns early when the option is off or the pager has no adapter, so the tabs keep the
        // library's styling.
        if (!changeTitleStyleEnable || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab = getTabAt(i);
            // With no custom id the tab view itself is taken as the title. The instanceof check
            // skips anything that is not a TextView.
            View title = tabTitleId == View.NO_ID ? tab : tab.findViewById(tabTitleId);
            if (title instanceof TextView) {
                ((TextView) title).setTypeface(i == selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                ((TextView) title).setTextSize(TypedValue.COMPLEX_UNIT_SP, i == selected ? SELECTED_SIZE : NORMAL_SIZE);
            }
        }
    }
}
