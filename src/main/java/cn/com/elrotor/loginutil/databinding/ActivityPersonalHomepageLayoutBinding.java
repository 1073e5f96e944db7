/*
 * Declares the nine views of the data-binding layout activity_personal_homepage_layout as public
 * fields, with static factories that hand inflating and binding to ViewDataBinding using that
 * layout ID. The abstract class's constructor stores the views it is given. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones that take it explicitly.
 */
package cn.com.elrotor.loginutil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.angcyo.tablayout.DslTabLayout;

public abstract class ActivityPersonalHomepageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final VocTextView firstText;

  @NonNull
  public final VocTextView secondText;

  @NonNull
  public final VocTextView thirdText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Views arrive positionally after the superclass arguments, in field declaration order;
   * firstImage, secondImage and thirdImage share a type, as do the three VocTextView texts, so
   * swapping two of them still compiles but binds the wrong view.
   */
  public ActivityPersonalHomepageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstImage, ImageView secondImage, LinearLayout container,
      DslTabLayout tabLayout, ImageView thirdImage, VocTextView firstText, VocTextView secondText,
      VocTextView thirdText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.container = container;
    this.tabLayout = tabLayout;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned binding's root stands alone until the caller
    // adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_homepage_layout, null, false, component);
  }

  @NonNull
  public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; root and attachToRoot go unchanged to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_homepage_layout, root, attachToRoot, component);
  }

  public static ActivityPersonalHomepageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalHomepageLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the superclass's bind to this layout's
    // type.
    return (ActivityPersonalHomepageLayoutBinding)bind(component, view, R.layout.activity_personal_homepage_layout);
  }
}
