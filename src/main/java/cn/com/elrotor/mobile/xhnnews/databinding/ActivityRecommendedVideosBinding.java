/*
 * Gives typed access to the recommended videos layout. inflate and bind go through
 * DataBindingUtil, which creates the concrete subclass and hands the views to the protected
 * constructor, after which every field is fixed and non-null. The fields are view references only;
 * some types come from outside the platform: the player's PrepareView, the app's
 * ExpandableTextView and a SmartRefreshLayout.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xhnnews.R;

/**
 * Binding for R.layout.activity_recommended_videos: top player with its info and actions, the recommended list.
 */
public abstract class ActivityRecommendedVideosBinding extends ViewDataBinding {
  /**
   * Fields are ordered by name, not by their position in the layout.
   */
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final android.widget.ImageView btnBackBar;

  @NonNull
  public final android.widget.TextView btnCloseUp;

  /**
   * btnComment and btnShoucang are LinearLayouts, not Button views.
   */
  @NonNull
  public final android.widget.LinearLayout btnComment;

  @NonNull
  public final android.widget.TextView btnShare;

  @NonNull
  public final android.widget.LinearLayout btnShoucang;

  @NonNull
  public final android.widget.LinearLayout infoLayout;

  @NonNull
  public final android.widget.ImageView ivClassIcon;

  @NonNull
  public final android.widget.ImageView ivLike;

  @NonNull
  public final android.widget.ImageView ivShoucang;

  @NonNull
  public final android.widget.LinearLayout llVideoOpen;

  @NonNull
  public final android.widget.FrameLayout playerContainer;

  /**
   * PrepareView comes from the app's videoplayer module.
   */
  @NonNull
  public final cn.com.elrotor.mobile.videoplayer.view.PrepareView prepareView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * A SmartRefreshLayout from the scwang library rather than a platform view.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * Here titleBar is a plain LinearLayout, unlike the titleBar binding in
   * ActivityNewsDetailBinding, so its children are not available as fields.
   */
  @NonNull
  public final android.widget.LinearLayout titleBar;

  @NonNull
  public final android.widget.TextView tvClassName;

  @NonNull
  public final android.widget.TextView tvCommentCount;

  /**
   * Typed as the app's ExpandableTextView, so its own methods are available without a cast.
   */
  @NonNull
  public final cn.com.elrotor.mobile.common.views.ExpandableTextView tvContent;

  @NonNull
  public final android.widget.TextView tvLikeCount;

  @NonNull
  public final android.widget.TextView tvPublishTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.FrameLayout videoLayout;

  /**
   * Parameters follow the alphabetical field order. A subclass passing views in another order
   * would swap same-typed fields, such as the many TextViews or LinearLayouts, without a compile
   * error. Each view is stored unchanged.
   */
  protected ActivityRecommendedVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnBack,
      android.widget.ImageView btnBackBar,
      android.widget.TextView btnCloseUp,
      android.widget.LinearLayout btnComment,
      android.widget.TextView btnShare,
      android.widget.LinearLayout btnShoucang,
      android.widget.LinearLayout infoLayout,
      android.widget.ImageView ivClassIcon,
      android.widget.ImageView ivLike,
      android.widget.ImageView ivShoucang,
      android.widget.LinearLayout llVideoOpen,
      android.widget.FrameLayout playerContainer,
      cn.com.elrotor.mobile.videoplayer.view.PrepareView prepareView,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.LinearLayout rootLayout,
      android.widget.LinearLayout titleBar,
      android.widget.TextView tvClassName,
      android.widget.TextView tvCommentCount,
      cn.com.elrotor.mobile.common.views.ExpandableTextView tvContent,
      android.widget.TextView tvLikeCount,
      android.widget.TextView tvPublishTime,
      android.widget.TextView tvTitle,
      android.widget.FrameLayout videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBackBar = btnBackBar;
    this.btnCloseUp = btnCloseUp;
    this.btnComment = btnComment;
    this.btnShare = btnShare;
    this.btnShoucang = btnShoucang;
    this.infoLayout = infoLayout;
    this.ivClassIcon = ivClassIcon;
    this.ivLike = ivLike;
    this.ivShoucang = ivShoucang;
    this.llVideoOpen = llVideoOpen;
    this.playerContainer = playerContainer;
    this.prepareView = prepareView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.tvClassName = tvClassName;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvLikeCount = tvLikeCount;
    this.tvPublishTime = tvPublishTime;
    this.tvTitle = tvTitle;
    this.videoLayout = videoLayout;
  }

  /**
   * Inflates R.layout.activity_recommended_videos through DataBindingUtil and returns its binding.
   * With attachToRoot false, root only supplies layout params, and the caller adds getRoot()
   * itself.
   */
  @NonNull
  public static ActivityRecommendedVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_recommended_videos, root, attachToRoot);
  }

  /**
   * For a view already inflated from this layout, DataBindingUtil returns the binding stored on it
   * or creates one if none exists.
   */
  public static ActivityRecommendedVideosBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
