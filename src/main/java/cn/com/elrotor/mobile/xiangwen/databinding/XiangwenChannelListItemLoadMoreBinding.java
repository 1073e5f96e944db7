/*
 * Typed binding for the load-more list item layout. Each bind or inflate overload that omits a
 * binding component fills in DataBindingUtil's default one and forwards to the overload that takes
 * a component. That overload passes the fixed layout resource to ViewDataBinding's bind or
 * inflateInternal and casts the result. No bindable variables are declared, so the binding only
 * exposes the inflated views.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;

public abstract class XiangwenChannelListItemLoadMoreBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight to ViewDataBinding; this abstract layer adds no state
   * of its own.
   */
  public XiangwenChannelListItemLoadMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static XiangwenChannelListItemLoadMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XiangwenChannelListItemLoadMoreBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (XiangwenChannelListItemLoadMoreBinding)bind(bindingComponent, view, R.layout.xiangwen_channel_list_item_load_more);
  }

  @NonNull
  public static XiangwenChannelListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XiangwenChannelListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XiangwenChannelListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The root and attachToRoot flag are passed through unchanged, so whether the new view joins
    // the given parent is decided by the caller.
    return (XiangwenChannelListItemLoadMoreBinding)inflateInternal(inflater, R.layout.xiangwen_channel_list_item_load_more, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static XiangwenChannelListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false leaves the inflated view detached, so the caller must
    // add the binding's root view to a parent itself.
    return (XiangwenChannelListItemLoadMoreBinding)inflateInternal(inflater, R.layout.xiangwen_channel_list_item_load_more, null, false, bindingComponent);
  }
}
