/*
 * Gives grid items gaps of spacing pixels between columns and between rows, with no gap on the
 * outer edges or above the first row.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格条目之间留 spacing 的间隔（列与列之间、行与行之间）
 */
public class WitnessHomeItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public WitnessHomeItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spacing 20 and spanCount 2, column 0 gets left 0 and right 10, and column 1 gets
        // left 10 and right 0, so each inner gap adds up to 20.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
