/*
 * Shows a scrolling marquee of broadcast entries and opens XiangWenDetailActivity for the tapped
 * entry. setDataToView binds the model, fills the marquee from its broadcasts list and installs
 * the item click handler. It then remembers that list, so a later call with the same list instance
 * does nothing.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.broadcastview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.common.views.marqueeview.MarqueeView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.BroadcastViewBinding;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

import java.util.ArrayList;

public class BroadcastView  extends BaseCustomView<BroadcastViewBinding, BroadcastViewModel> {
    public BroadcastView(Context context ) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.broadcast_view;
    }

    /**
     * Compared by reference, not by contents, so changes made inside the same list do not refresh
     * the marquee.
     */
    public ArrayList<BroadcastViewModel.Broadcast> shownBroadcasts;
    @Override
    public void setDataToView(BroadcastViewModel viewModel) {
        if (null != viewModel && shownBroadcasts != viewModel.broadcasts) {
            dataBinding.setViewModel(viewModel);
            dataBinding.marqueeView.setItems(viewModel.broadcasts);
            dataBinding.marqueeView
                    .setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView
                                textView) {
                            Intent intent = new Intent(textView.getContext(), XiangWenDetailActivity.class);
                            // Looks up the entry through the view's current viewModel field at tap
                            // time, using the marquee position as the list index.
                            intent.putExtra("id", BroadcastView.this.viewModel.broadcasts.get(position).id);
                            intent.putExtra("type", BroadcastView.this.viewModel.broadcasts.get(position).type);
                            intent.putExtra("url", BroadcastView.this.viewModel.broadcasts.get(position).url);
                            intent.putExtra("title", BroadcastView.this.viewModel.broadcasts.get(position).title);
                            // Entries opened from this marquee are always marked as non-complaint
                            // items.
                            intent.putExtra("is_complaint",false);
                            textView.getContext().startActivity(intent);
                        }
                    });
            shownBroadcasts = viewModel.broadcasts;
        }
    }

    /**
     * Left empty because taps are handled per marquee item instead.
     */
    @Override
    public void onRootClick(View view) {
    }
}
