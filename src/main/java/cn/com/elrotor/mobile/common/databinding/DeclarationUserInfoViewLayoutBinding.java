/*
 * Gives callers typed references to four views of the declaration_user_info_view_layout layout:
 * title, icon, content and action. A binding comes either from inflating that layout or from
 * binding a view already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, always with
 * that one layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.R;

@SuppressWarnings("unchecked")
public abstract class DeclarationUserInfoViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final VocTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final VocTextView contentText;

  @NonNull
  public final VocTextView actionText;

  /**
   * Only stores the view references it is given, which the caller has already looked up;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public DeclarationUserInfoViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VocTextView titleText, ImageView iconImage, VocTextView contentText,
      VocTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentText = contentText;
    this.actionText = actionText;
  }

  @NonNull
  public static DeclarationUserInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the path with no parent: the component overload inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeclarationUserInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component; root and attachToRoot pass unchanged to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeclarationUserInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeclarationUserInfoViewLayoutBinding>inflateInternal(inflater, R.layout.declaration_user_info_view_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeclarationUserInfoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeclarationUserInfoViewLayoutBinding>inflateInternal(inflater, R.layout.declaration_user_info_view_layout, null, false, component);
  }

  public static DeclarationUserInfoViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeclarationUserInfoViewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and layout id to ViewDataBinding.bind and narrows its result; the cast throws
    // ClassCastException if the result is of another binding type.
    return (DeclarationUserInfoViewLayoutBinding)bind(component, view, R.layout.declaration_user_info_view_layout);
  }
}
