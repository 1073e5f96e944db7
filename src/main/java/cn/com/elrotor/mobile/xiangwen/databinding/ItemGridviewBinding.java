/*
 * Declares the binding for the item_gridview layout: an ImageView, a VocTextView and one bindable
 * GridViewPagerItemViewModel variable. The constructor stores the two views once. A subclass
 * implements setViewModel, while getViewModel returns the stored field. Static factories either
 * inflate item_gridview through ViewDataBinding.inflateInternal or attach to an already inflated
 * view through bind. They supply DataBindingUtil.getDefaultComponent() when no component is given.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel;

public abstract class ItemGridviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VocTextView textView;

  /**
   * Set through the subclass's setViewModel; it starts as null.
   */
  @Bindable
  public GridViewPagerItemViewModel mViewModel;

  public ItemGridviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, VocTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * Abstract here; the concrete binding decides how the model is applied to imageView and
   * textView.
   */
  public abstract void setViewModel(@Nullable GridViewPagerItemViewModel viewModel);

  @Nullable
  public GridViewPagerItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemGridviewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root so its layout params apply to the inflated root. With attachToRoot true, the tree
   * is also added to root.
   */
  @NonNull
  public static ItemGridviewBinding inflateViewAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewAttachWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridviewBinding inflateViewAttachWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ItemGridviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gridview, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemGridviewBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ItemGridviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gridview, null, false, _bindingComponent);
  }

  /**
   * Wraps an existing item_gridview view using the default component.
   */
  public static ItemGridviewBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridviewBinding bindViewWith(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemGridviewBinding)bind(_bindingComponent, view, R.layout.item_gridview);
  }
}
