/*
 * Chooses the row view for each item: HuatiViewModel items get a HuatiView and every other item
 * gets a ComplaintView, each wrapped in a BaseViewHolder.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import android.view.ViewGroup;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiView;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;

/**
 * 投诉列表：投诉和话题两种条目
 */
public class LatestFeedbackRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    /**
     * The values 4 and 5 only need to differ from each other within this adapter.
     */
    public static final int complaintViewType = 4;
    public static final int huatiViewType = 5;

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the item's runtime class, so any item that is not a
        // HuatiViewModel, whatever its class, is shown as a complaint.
        return mItems.get(position) instanceof HuatiViewModel ? huatiViewType : complaintViewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == huatiViewType) {
            return new BaseViewHolder(new HuatiView(parent.getContext()));
        }
        return new BaseViewHolder(new ComplaintView(parent.getContext()));
    }
}
