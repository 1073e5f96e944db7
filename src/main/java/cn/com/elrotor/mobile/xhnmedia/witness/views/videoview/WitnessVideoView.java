/*
 * Binds a WitnessVideoViewModel to the witness_video_view layout: the title, username and upvote
 * text, the cover image loaded with Glide, and the shoucang view shown only when hasShouCang is
 * set. A click on the root goes to actionListener with this view's model. setIndex stores the
 * position as the root's tag for the listener to read.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.videoview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.WitnessVideoViewBinding;

import com.bumptech.glide.Glide;

/**
 * 目击者视频条目：封面、标题、作者、点赞数；点击时把位置（tag）交给 actionListener
 */
public class WitnessVideoView extends BaseCustomView<WitnessVideoViewBinding, WitnessVideoViewModel> {
    private IActionListener actionListener;
    private final boolean hasShouCang;

    public WitnessVideoView(Context context, boolean hasShouCang) {
        super(context);
        this.hasShouCang = hasShouCang;
    }

    public void setActionListener(IActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setIndex(int index) {
        dataBinding.getRoot().setTag(index);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.witness_video_view;
    }

    @Override
    public void setDataToView(WitnessVideoViewModel viewModel) {
        dataBinding.title.setText(viewModel.witness.title);
        dataBinding.username.setText(viewModel.witness.username);
        // upvote is shown as the raw string.
        dataBinding.upvote.setText(viewModel.witness.upvote);
        dataBinding.shoucang.setVisibility(hasShouCang ? View.VISIBLE : View.GONE);
        Glide.with(getContext()).load(viewModel.witness.picture).into(dataBinding.cover);
    }

    @Override
    public void onRootClick(View view) {
        // Clicks before a listener is set are ignored.
        if (actionListener != null) {
            actionListener.onAction(view, viewModel);
        }
    }
}
