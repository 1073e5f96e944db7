/*
 * Abstract data binding for the fragment_media layout, exposing its container LinearLayout and
 * ViewPager as final fields. inflate and bind both use the default binding component. inflate
 * creates the views and the binding together, while bind wraps a view already inflated from this
 * layout.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Binding for R.layout.fragment_media, in the form the data-binding compiler generates.
 */
public abstract class FragmentMediaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final ViewPager mViewPager;

  protected FragmentMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mContainer, ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = mContainer;
    this.mViewPager = mViewPager;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This follows LayoutInflater: when attachToRoot is true the inflated layout is added to root,
    // and a null root means no parent layout params are applied.
    return ViewDataBinding.<FragmentMediaBinding>inflateInternal(inflater, R.layout.fragment_media, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMediaBinding bind(@NonNull View view) {
    return (FragmentMediaBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_media);
  }
}
