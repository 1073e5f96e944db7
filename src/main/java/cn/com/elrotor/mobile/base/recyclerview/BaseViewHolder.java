/*
 * View holder that passes an item to its itemView when that view is a BaseCustomView; bind leaves
 * any other item view untouched.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 把数据交给条目view显示
     */
    @SuppressWarnings("unchecked")
    public void bind(Object viewModel) {
        if (itemView instanceof BaseCustomView) {
            ((BaseCustomView<?, Object>) itemView).setData(viewModel);
        }
    }
}
