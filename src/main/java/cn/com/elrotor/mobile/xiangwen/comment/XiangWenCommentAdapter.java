package cn.com.elrotor.mobile.xiangwen.comment;

import android.view.ViewGroup;

import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentView;

/**
 * Creates a new XiangWenCommentView for every row, whatever the viewType. Binding is left to the
 * inherited adapter code.
 */
public class XiangWenCommentAdapter extends BaseRecyclerViewAdapter {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new XiangWenCommentView(parent.getContext()));
    }
}
