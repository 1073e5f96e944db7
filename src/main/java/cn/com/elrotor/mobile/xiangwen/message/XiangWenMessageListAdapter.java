/*
 * Recycler adapter whose rows are all XiangWenMessageItemView instances; each new holder wraps a
 * fresh item view built from the parent's context, and viewType is ignored.
 */
package cn.com.elrotor.mobile.xiangwen.message;

import android.view.ViewGroup;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageItemView;

public class XiangWenMessageListAdapter extends BaseRecyclerViewAdapter {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new XiangWenMessageItemView(parent.getContext()));
    }
}
