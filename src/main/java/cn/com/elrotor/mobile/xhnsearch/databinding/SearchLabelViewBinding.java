/*
 * Exposes the title view of the search label layout and the LabelViewModel whose title fills it.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel;

/**
 * Binding for R.layout.search_label_view.
 */
public abstract class SearchLabelViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected LabelViewModel mViewModel;

  protected SearchLabelViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Accepts null, which leaves the shown title empty on the next rebind.
   */
  public abstract void setViewModel(@Nullable LabelViewModel viewModel);

  @Nullable
  public LabelViewModel getViewModel() {
    return mViewModel;
  }
}
