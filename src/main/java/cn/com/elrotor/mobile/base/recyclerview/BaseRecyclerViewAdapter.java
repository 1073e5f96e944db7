/*
 * Adapter over a raw item list: each item goes to its BaseViewHolder's bind, and setItems swaps
 * the list and redraws every row.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目为view model的列表adapter，子类按条目类型创建BaseViewHolder
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected List mItems = new ArrayList<>();

    public void setItems(List items) {
        // Keeps the given list itself, not a copy; null becomes an empty list, so getItemCount
        // never sees null.
        mItems = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /**
     * 页面销毁时释放条目
     */
    public void onDestroy() {
        setItems(null);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }
}
