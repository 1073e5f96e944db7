/*
 * Shows a list of view models as a grid of WitnessVideoView cells and reports the clicked cell's
 * position to the IVideoClicked callback. Each bind stores the position on the cell, and the click
 * listener set at creation reads it back, so a recycled cell reports its current position.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoView;

import java.util.List;

/**
 * 目击者频道的两列视频网格，点击条目把位置交给 IVideoClicked
 */
public class WitnessHomeRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<BaseViewModel> items;
    private final IVideoClicked videoClicked;

    public WitnessHomeRecyclerViewAdapter(List<BaseViewModel> items, IVideoClicked videoClicked) {
        this.items = items;
        this.videoClicked = videoClicked;
    }

    public void setItems(List<BaseViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false hides the shoucang view in every cell.
        WitnessVideoView view = new WitnessVideoView(parent.getContext(), false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Casts the clicked view's tag to int; setIndex stores the bound position as the binding
        // root's tag.
        view.setActionListener((v, model) -> videoClicked.onVideoClicked((int) v.getTag()));
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((WitnessVideoView) holder.itemView).setIndex(position);
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }
}
