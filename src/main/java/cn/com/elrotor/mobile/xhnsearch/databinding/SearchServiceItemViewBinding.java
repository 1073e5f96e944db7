/*
 * Exposes the title view of a service item in search results, along with the
 * ServiceItemViewViewModel whose title and keyword fill it.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemViewViewModel;

/**
 * Binding for R.layout.search_service_item_view.
 */
public abstract class SearchServiceItemViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @Bindable
  protected ServiceItemViewViewModel mViewModel;

  protected SearchServiceItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Null is accepted; the next rebind then passes null for both title and keyword.
   */
  public abstract void setViewModel(@Nullable ServiceItemViewViewModel viewModel);

  @Nullable
  public ServiceItemViewViewModel getViewModel() {
    return mViewModel;
  }
}
