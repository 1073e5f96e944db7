/*
 * Spaces RecyclerView items. Only adapter position 0 gets a left inset and every item gets a right
 * one, so with leftRight 10 the row starts 10 in and each gap is 10, not 20. Top and bottom both
 * take topBottom, so stacked rows sit 2 × topBottom apart.
 */
package cn.com.elrotor.mobile.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目间距：左右为leftRight（条目之间只算一次），上下为topBottom
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? leftRight : 0;
        outRect.right = leftRight;
        outRect.top = topBottom;
        outRect.bottom = topBottom;
    }
}
