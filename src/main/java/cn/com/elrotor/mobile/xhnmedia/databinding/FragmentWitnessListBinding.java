/*
 * Abstract data binding for the fragment_witness_list layout, holding its RecyclerView and
 * SmartRefreshLayout, which the subclass passes in once through the constructor. Both static
 * factories use the default binding component from DataBindingUtil. inflate creates the views from
 * the layout resource, while bind wraps a view that already exists.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Binding for R.layout.fragment_witness_list, in the form the data-binding compiler generates.
 */
public abstract class FragmentWitnessListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  protected FragmentWitnessListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout) {
    // The local field count tells ViewDataBinding how many observable fields it tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentWitnessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWitnessListBinding>inflateInternal(inflater, R.layout.fragment_witness_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWitnessListBinding bind(@NonNull View view) {
    // The cast holds only when the view was inflated from fragment_witness_list.
    return (FragmentWitnessListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_witness_list);
  }
}
