/*
 * Declares the news-detail title bar as typed view fields plus one bindable variable, the
 * NewsDetailInfoViewModel. Callers set the view model through setViewModel, whose generated
 * override schedules a rebind that writes the media name into tvMediaName; getViewModel just
 * returns the last value set.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel;

/**
 * Binding for R.layout.news_detail_title_bar, in the form the data-binding compiler generates: back,
 * the media-account bar (name from the view model, follow button), show video, listen and share.
 */
public abstract class NewsDetailTitleBarBinding extends ViewDataBinding {
    /**
     * This is the layout's root, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final LinearLayout layoutMedia;
    @NonNull
    public final TextView tvMediaName;
    @NonNull
    public final TextView btnMedia;
    @NonNull
    public final TextView btnShowVideo;
    @NonNull
    public final FrameLayout btnAudio;
    @NonNull
    public final ImageView ivAudio;
    @NonNull
    public final LottieAnimationView audioAnim;
    @NonNull
    public final TextView btnShare;

    /**
     * Only setViewModel writes this field; until it is called, the media name is bound from null.
     */
    @Nullable
    protected NewsDetailInfoViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount, so changes inside the view model are not
     * observed; only a new setViewModel call rebinds.
     */
    protected NewsDetailTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutTitle, TextView btnBack, LinearLayout layoutMedia, TextView tvMediaName, TextView btnMedia,
        TextView btnShowVideo, FrameLayout btnAudio, ImageView ivAudio, LottieAnimationView audioAnim, TextView btnShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTitle = layoutTitle;
        this.btnBack = btnBack;
        this.layoutMedia = layoutMedia;
        this.tvMediaName = tvMediaName;
        this.btnMedia = btnMedia;
        this.btnShowVideo = btnShowVideo;
        this.btnAudio = btnAudio;
        this.ivAudio = ivAudio;
        this.audioAnim = audioAnim;
        this.btnShare = btnShare;
    }

    /**
     * An implementation must store the model and request a rebind so that tvMediaName follows the
     * new model's media.
     */
    public abstract void setViewModel(@Nullable NewsDetailInfoViewModel viewModel);

    @Nullable
    public NewsDetailInfoViewModel getViewModel() {
        return mViewModel;
    }
}
