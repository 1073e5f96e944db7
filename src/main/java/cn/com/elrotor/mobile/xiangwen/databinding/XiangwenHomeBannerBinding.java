/*
 * Typed binding for the home banner layout, carrying one bindable XiangwenBannerViewModel. The
 * bind and inflate overloads without a component use DataBindingUtil's default component and
 * forward to the component-taking overloads. Those pass the fixed banner layout to ViewDataBinding
 * and cast the result. Storing the view model is left to the concrete subclass through the
 * abstract setter, while the getter reads the shared field.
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
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel;

public abstract class XiangwenHomeBannerBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel; the getter reads it back, and it stays null until
   * a model is set.
   */
  @Bindable
  public XiangwenBannerViewModel mViewModel;

  public XiangwenHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static XiangwenHomeBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XiangwenHomeBannerBinding bind(@NonNull View view, @Nullable Object bindingComponent
      ) {
    return (XiangwenHomeBannerBinding)bind(bindingComponent, view, R.layout.xiangwen_home_banner);
  }

  @NonNull
  public static XiangwenHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XiangwenHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static XiangwenHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (XiangwenHomeBannerBinding)inflateInternal(inflater, R.layout.xiangwen_home_banner, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static XiangwenHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the caller is responsible for attaching the returned binding's
    // root view.
    return (XiangwenHomeBannerBinding)inflateInternal(inflater, R.layout.xiangwen_home_banner, null, false, bindingComponent);
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind so the banner image
   * follows the new model.
   */
  public abstract void setViewModel(@Nullable XiangwenBannerViewModel viewModel);

  @Nullable
  public XiangwenBannerViewModel getViewModel() {
    return mViewModel;
  }
}
