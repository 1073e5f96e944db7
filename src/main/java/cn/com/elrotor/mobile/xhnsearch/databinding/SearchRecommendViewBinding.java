/*
 * Exposes the title view of the recommend search item layout and the RecommendViewModel whose item
 * supplies that title.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendViewModel;

/**
 * Binding for R.layout.search_recommend_view.
 */
public abstract class SearchRecommendViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected RecommendViewModel mViewModel;

  protected SearchRecommendViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted and leads to an empty title on the next rebind.
   */
  public abstract void setViewModel(@Nullable RecommendViewModel viewModel);

  @Nullable
  public RecommendViewModel getViewModel() {
    return mViewModel;
  }
}
