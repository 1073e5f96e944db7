/*
 * Gives RecyclerView a scroll offset that stays correct when items have different heights. The
 * height map is filled only by onLayoutCompleted, so positions never laid out add 0 to the offset.
 * Entries are overwritten whenever an item is laid out again.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 条目高度不一时也能给出准确滚动距离：记下已布局过的每个条目的高度，
 * computeVerticalScrollOffset 为首个可见条目之前的高度和加上它已滚出的部分。
 */
public class HomeOffsetLinearLayoutManager extends LinearLayoutManager {
    /**
     * Maps adapter position to the last measured child height in pixels. Entries are replaced on
     * relayout, not removed.
     */
    private final Map<Integer, Integer> heights = new HashMap<>();

    public HomeOffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Only children attached at the end of a layout pass are recorded, so positions not yet
        // shown have no entry.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return 0;
        }
        // getY of the first visible item is zero or negative when it is partly scrolled off the
        // top, so negating it adds the hidden part.
        int offset = -(int) firstView.getY();
        // Example: first=3, heights 100, 120 and 80, and getY of -40 give 300 + 40 = 340. A
        // missing height counts as 0.
        for (int i = 0; i < first; i++) {
            Integer height = heights.get(i);
            offset += height == null ? 0 : height;
        }
        return offset;
    }
}
