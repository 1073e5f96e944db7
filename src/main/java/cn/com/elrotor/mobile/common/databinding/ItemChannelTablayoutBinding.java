/*
 * Gives callers a typed reference to the single tab layout view of item_channel_tablayout,
 * obtained by inflating that layout or by binding a view already inflated from it. All four
 * inflate overloads end in ViewDataBinding.inflateInternal and both bind overloads in
 * ViewDataBinding.bind with that layout id. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

import com.angcyo.tablayout.DslTabLayout;

@SuppressWarnings("unchecked")
public abstract class ItemChannelTablayoutBinding extends ViewDataBinding {
  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Only stores the tab layout reference; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ItemChannelTablayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DslTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ItemChannelTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChannelTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and fills in only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChannelTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChannelTablayoutBinding>inflateInternal(inflater, R.layout.item_channel_tablayout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChannelTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the view has no parent until the caller
    // adds it.
    return ViewDataBinding.<ItemChannelTablayoutBinding>inflateInternal(inflater, R.layout.item_channel_tablayout, null, false, component);
  }

  public static ItemChannelTablayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelTablayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if ViewDataBinding.bind returns a binding of another type
    // for this view.
    return (ItemChannelTablayoutBinding)bind(component, view, R.layout.item_channel_tablayout);
  }
}
