/*
 * Exposes the single RecyclerView of the fragment_xiangwen_home_jingxuan layout, plus static
 * factories that inflate or bind that layout. Every inflate variant ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind variant ends in bind. The
 * variants without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xiangwen.R;

public abstract class FragmentXiangwenHomeJingxuanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called by a concrete subclass with the view it looked up. Because the field is final, it
   * always refers to that same RecyclerView.
   */
  public FragmentXiangwenHomeJingxuanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Returns a root that is not attached to any parent, because inflateViewWith fixes the parent as
   * null and the attach flag as false.
   */
  @NonNull
  public static FragmentXiangwenHomeJingxuanBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentXiangwenHomeJingxuanBinding inflateViewAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewAttachWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentXiangwenHomeJingxuanBinding inflateViewAttachWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    return (FragmentXiangwenHomeJingxuanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xiangwen_home_jingxuan, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentXiangwenHomeJingxuanBinding inflateViewWith(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (FragmentXiangwenHomeJingxuanBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xiangwen_home_jingxuan, null, false, _bindingComponent);
  }

  /**
   * Gets the binding for a view already built from fragment_xiangwen_home_jingxuan, rather than
   * inflating a new one.
   */
  public static FragmentXiangwenHomeJingxuanBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXiangwenHomeJingxuanBinding bindViewWith(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentXiangwenHomeJingxuanBinding)bind(_bindingComponent, view, R.layout.fragment_xiangwen_home_jingxuan);
  }
}
