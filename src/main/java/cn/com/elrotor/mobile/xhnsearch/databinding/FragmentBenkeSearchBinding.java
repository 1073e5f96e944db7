/*
 * Holds direct references to the three views of the benke search fragment layout, a title text, a
 * pull-to-refresh container and a list, so callers can reach them without looking them up.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_benke_search.
 */
public abstract class FragmentBenkeSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView recommendTitle;
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Views arrive already found in the inflated layout; each field is final, so a binding always
   * points at the same views.
   */
  protected FragmentBenkeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView recommendTitle, com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendTitle = recommendTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.recyclerView = recyclerView;
  }
}
