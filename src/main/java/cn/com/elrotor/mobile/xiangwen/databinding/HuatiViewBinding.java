/*
 * Declares the binding for the huati_view layout, which has one bindable variable of type
 * HuatiViewModel and no fields for its views. The subclass implements setViewModel, and
 * getViewModel only returns the stored field. Static factories inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an existing view through bind. They supply
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;

public abstract class HuatiViewBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read when bindings run. It stays null until a model
   * is set.
   */
  @Bindable
  public HuatiViewModel mViewModel;

  public HuatiViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable HuatiViewModel viewModel);

  /**
   * Returns whatever was last set, including null, and does not trigger any binding.
   */
  @Nullable
  public HuatiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HuatiViewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HuatiViewBinding inflateViewAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewAttachWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HuatiViewBinding inflateViewAttachWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (HuatiViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.huati_view, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static HuatiViewBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (HuatiViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.huati_view, null, false, _bindingComponent);
  }

  public static HuatiViewBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HuatiViewBinding bindViewWith(@NonNull View view, @Nullable Object _bindingComponent) {
    return (HuatiViewBinding)bind(_bindingComponent, view, R.layout.huati_view);
  }
}
