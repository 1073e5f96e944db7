/*
 * Binds a list of BaseViewModel to a RecyclerView, giving only WitnessVideoViewModel items a view
 * type. It builds each as a WitnessVideoView whose actions come back through this adapter to an
 * IVideoClicked callback with the item's position. The adapter keeps the list it is given, and
 * setItems swaps it and redraws every row.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.List;

public class WitnessPersonalRvAdapter extends RecyclerView.Adapter<BaseViewHolder> implements IActionListener {
    /**
     * The caller's list is held by reference, so changes to it show after a notify call.
     */
    public List<BaseViewModel> items;
    public final static int VIEW_TYPE_VIDEO = 1;
    public IVideoClicked videoClickListener;

    public WitnessPersonalRvAdapter(List<BaseViewModel> items, IVideoClicked videoClickListener) {
        this.items = items;
        this.videoClickListener = videoClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        BaseViewModel item = items.get(position);
        if (item instanceof WitnessVideoViewModel) {
            return VIEW_TYPE_VIDEO;
        }
        // Items that are not video view models get type -1, for which onCreateViewHolder builds no
        // view.
        return -1;
    }

    @Override
    public void onAction(View v, BaseComposableModel model) {
        if (videoClickListener != null) {
            // Expects the clicked view's tag to hold the item position as an Integer before it is
            // cast.
            int position = (int) v.getTag();
            videoClickListener.onVideoClicked(position);
        }
    }

    public void setItems(List<BaseViewModel> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        if (items != null && items.size() > 0) {
            // The first item's isShouCang is passed to every video view created, whatever row it
            // will show.
            boolean hasShouCang = items.get(0).isShouCang;
            if (viewType == VIEW_TYPE_VIDEO) {
                View root = new WitnessVideoView(parent.getContext(), hasShouCang);
                root.setLayoutParams(params);
                ((WitnessVideoView) root).setActionListener(this);
                return new BaseViewHolder(root);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions past the end of the list are skipped, and the index is set before bind so it
        // is ready when the item is bound.
        if (items != null && position < items.size()) {
            if (holder.itemView instanceof WitnessVideoView) {
                ((WitnessVideoView) holder.itemView).setIndex(position);
            }
            holder.bind(items.get(position));
        }
    }
}
