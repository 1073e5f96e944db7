/*
 * Declares the twelve view fields of the bottom bar layout and the inflate and bind factories. The
 * constructor stores each argument once, and a subclass supplies the views in its parameter order.
 * The parameters are grouped by view type rather than by position in the layout.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for R.layout.bottom_bar, in the form the data-binding compiler generates: the comment entry,
 * the switcher between "go to comments" and "back to the article", like and share.
 */
public abstract class BottomBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivBiaoqing;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout btnToDetail;

  @NonNull
  public final LinearLayout layoutGoComment;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final TextView btnPinglun;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Shows one child at a time; setDisplayedChild chooses which one.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Parameter order is four ImageViews, four LinearLayouts, three TextViews, then the
   * ViewAnimator; a subclass must pass the views in exactly this order.
   */
  protected BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivComment, ImageView ivBiaoqing, ImageView ivLike, ImageView ivShare, LinearLayout commentLayout, LinearLayout btnToDetail, LinearLayout layoutGoComment, LinearLayout layoutLike, TextView btnPinglun, TextView tvCommentCount, TextView tvLikeCount, ViewAnimator viewAnimator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivComment = ivComment;
    this.ivBiaoqing = ivBiaoqing;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.commentLayout = commentLayout;
    this.btnToDetail = btnToDetail;
    this.layoutGoComment = layoutGoComment;
    this.layoutLike = layoutLike;
    this.btnPinglun = btnPinglun;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.viewAnimator = viewAnimator;
  }

  @NonNull
  public static BottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.bottom_bar with the default component; when attachToRoot is true, the new
    // root is added to root.
    return ViewDataBinding.<BottomBarBinding>inflateInternal(inflater, R.layout.bottom_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BottomBarBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of a bottom_bar layout.
    return (BottomBarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bottom_bar);
  }
}
