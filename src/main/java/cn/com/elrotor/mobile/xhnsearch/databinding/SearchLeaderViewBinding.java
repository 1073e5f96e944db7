/*
 * Exposes the name and job views of the leader search item layout, plus the LeaderViewModel whose
 * map supplies both texts.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel;

/**
 * Binding for R.layout.search_leader_view.
 */
public abstract class SearchLeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvName;
  @NonNull
  public final android.widget.TextView tvJob;

  @Bindable
  protected LeaderViewModel mViewModel;

  protected SearchLeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.TextView tvJob) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvJob = tvJob;
  }

  /**
   * Implementations both store the model and schedule a rebind of the two texts.
   */
  public abstract void setViewModel(@Nullable LeaderViewModel viewModel);

  @Nullable
  public LeaderViewModel getViewModel() {
    return mViewModel;
  }
}
