/*
 * Exposes the list view of the channel search result layout and holds the
 * SearchResultChannelViewModel assigned to it.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel;

/**
 * Binding for R.layout.search_channel_view.
 */
public abstract class SearchChannelViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected SearchResultChannelViewModel mViewModel;

  /**
   * Unlike the view, the model is not passed in; it stays null until setViewModel is called.
   */
  protected SearchChannelViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SearchResultChannelViewModel viewModel);

  @Nullable
  public SearchResultChannelViewModel getViewModel() {
    return mViewModel;
  }
}
