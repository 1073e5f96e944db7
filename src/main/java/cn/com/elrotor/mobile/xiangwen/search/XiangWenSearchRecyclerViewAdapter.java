/*
 * Maps search results to view types and builds their holders. ComplaintViewModel items become
 * ComplaintView rows. EndViewModel items become an EndView that marks the end of the list.
 * getItemViewType and onCreateViewHolder must agree on the two constants, because the type
 * returned for a position is the viewType passed back when its holder is created. Any other item
 * class gets -1 and no holder.
 */
package cn.com.elrotor.mobile.xiangwen.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.commonview.endview.EndView;
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

public class XiangWenSearchRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    public static final int complaintViewType = 4;
    /**
     * Its only role is to differ from complaintViewType so the two kinds of row stay apart.
     */
    public static final int endViewType = 65535;

    @Override
    public int getItemViewType(int position) {
        // ComplaintViewModel is tested first. Any item that is neither class falls through to -1.
        if (mItems.get(position) instanceof ComplaintViewModel) {
            return complaintViewType;
        }  else if (mItems.get(position) instanceof EndViewModel) {
            return endViewType;
        }
        // 默认返回-1，如果有需要，覆写这个方法，定制自己的itemview
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These params are built on every call, but only the end view gets them. That makes it
        // span the list width and take its content's height, while ComplaintView keeps its own
        // params.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (viewType == complaintViewType) {
            return new BaseViewHolder(new ComplaintView(parent.getContext()));
        } else if (viewType == endViewType) {
            EndView endView = new EndView(parent.getContext());
            endView.setLayoutParams(lp);
            return new BaseViewHolder(endView);
        }

        // Reached for -1 or any other unknown type.
        return null;
    }
}
