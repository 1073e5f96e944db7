/*
 * Maps each list item to a view type and builds the matching holder for the reporter action list.
 * Only ReporterActionRecyclerViewItemViewModel items are recognised; they share type 1 and are
 * drawn by ReporterActionRecyclerViewItemView.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import android.view.ViewGroup;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemView;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

public class ReporterActionRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    public static final int itemViewType = 1;

    @Override
    public int getItemViewType(int position) {
        // The instanceof check decides the type. Any other item class gets -1.
        if (mItems.get(position) instanceof ReporterActionRecyclerViewItemViewModel) {
            return itemViewType;
        }
        // 默认返回-1，如果有需要，覆写这个方法，定制自己的itemview
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the type returned above builds a holder. Any other viewType gets null.
        if (viewType == itemViewType) {
            return new BaseViewHolder(new ReporterActionRecyclerViewItemView(parent.getContext()));
        }
        return null;
    }

}
