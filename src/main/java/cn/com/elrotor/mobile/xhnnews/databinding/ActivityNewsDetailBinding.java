/*
 * Declares final, non-null references to views of the news detail layout. A subclass constructor
 * maps them from the inflated layout and passes them in, after which they are fixed. titleBar and
 * bottomBar are themselves bindings of included layouts, so the views inside them are reached
 * through those bindings.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import cn.com.elrotor.mobile.common.databinding.BottomBarBinding;
import cn.com.elrotor.mobile.videoplayer.view.PrepareView;

/**
 * Binding for R.layout.activity_news_detail, in the form the data-binding compiler generates: the title
 * bar, the video strip, the article list with the listen button and tips, and the comment bar.
 */
public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
    /**
     * The layout root, taken from binding slot 0.
     */
    @NonNull
    public final LinearLayout detailsMain;
    /**
     * Binding of the included title bar layout; its own views are fields of that binding.
     */
    @NonNull
    public final NewsDetailTitleBarBinding titleBar;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final PrepareView prepareView;
    @NonNull
    public final TextView btnVideoBack;
    @NonNull
    public final TextView btnVideoShare;
    @NonNull
    public final TextView btnHideVideo;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The audio area is three separate fields: its container, an ImageView and a
     * LottieAnimationView.
     */
    @NonNull
    public final FrameLayout layoutAudio;
    @NonNull
    public final ImageView ivAudio;
    @NonNull
    public final LottieAnimationView audioAnim;
    @NonNull
    public final FrameLayout layoutTips;
    /**
     * Binding of the included bottom bar layout from the common module.
     */
    @NonNull
    public final BottomBarBinding bottomBar;

    /**
     * _localFieldCount goes to ViewDataBinding; the Impl passes 0 because it observes no local
     * fields. The remaining arguments are stored unchanged.
     */
    protected ActivityNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout detailsMain, NewsDetailTitleBarBinding titleBar, FrameLayout playerContainer, PrepareView prepareView,
        TextView btnVideoBack, TextView btnVideoShare, TextView btnHideVideo, RecyclerView recyclerView, FrameLayout layoutAudio,
        ImageView ivAudio, LottieAnimationView audioAnim, FrameLayout layoutTips, BottomBarBinding bottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsMain = detailsMain;
        this.titleBar = titleBar;
        this.playerContainer = playerContainer;
        this.prepareView = prepareView;
        this.btnVideoBack = btnVideoBack;
        this.btnVideoShare = btnVideoShare;
        this.btnHideVideo = btnHideVideo;
        this.recyclerView = recyclerView;
        this.layoutAudio = layoutAudio;
        this.ivAudio = ivAudio;
        this.audioAnim = audioAnim;
        this.layoutTips = layoutTips;
        this.bottomBar = bottomBar;
    }
}
