/*
 * Exposes the icon and title views of the activity search item layout together with the
 * ActivityViewModel shown in them.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel;

/**
 * Binding for R.layout.search_activity_view.
 */
public abstract class SearchActivityViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPic;
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected ActivityViewModel mViewModel;

  protected SearchActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable ActivityViewModel viewModel);

  /**
   * Returns null until a model has been set, or after null was set.
   */
  @Nullable
  public ActivityViewModel getViewModel() {
    return mViewModel;
  }
}
