// Stand-in for DslTabLayout (not served here): only the members this app calls.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A row of tab views (its children, FrameLayout.LayoutParams with margins), left to right. Tapping a tab
 * selects it: the selected child is setSelected(true), the others false, and the listener hears the index.
 * A tab added later than its selection is selected as it is added.
 */
public class DslTabLayout extends ViewGroup {
    private int currentItemIndex = -1;
    private OnSelectIndexChangeListener onSelectIndexChange;

    public interface OnSelectIndexChangeListener {
        void onSelectIndexChange(int fromIndex, int toIndex, boolean fromUser);
    }

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectIndexChangeListener(OnSelectIndexChangeListener listener) {
        onSelectIndexChange = listener;
    }

    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    /** Selects the tab at index; notify tells the listener (fromUser false). */
    public void setCurrentItem(int index, boolean notify) {
        select(index, notify, false);
    }

    /**
     * Selecting only marks the chosen child as selected, scrolls it into view and notifies. Unlike
     * the DslTabLayout library, this stub draws no tab indicator under the selected tab.
     */
    private void select(int index, boolean notify, boolean fromUser) {
        if (index < 0) {
            return;
        }
        int from = currentItemIndex;
        currentItemIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        View tab = getChildAt(index);
        if (tab != null && (tab.getRight() - getScrollX() > getWidth() || tab.getLeft() < getScrollX())) {
            scrollTo(Math.max(0, Math.min(tab.getLeft(), tab.getRight() - getWidth())), 0);
        }
        if (notify && from != index && onSelectIndexChange != null) {
            onSelectIndexChange.onSelectIndexChange(from, index, fromUser);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> select(indexOfChild(v), true, true));
        child.setSelected(indexOfChild(child) == currentItemIndex);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new FrameLayout.LayoutParams((MarginLayoutParams) p)
                : new FrameLayout.LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof FrameLayout.LayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int totalWidth = getPaddingLeft() + getPaddingRight();
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width),
                    getChildMeasureSpec(childHeightSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin,
                            lp.height));
            totalWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            left += lp.leftMargin;
            int top = (height - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth() + lp.rightMargin;
        }
    }
}
