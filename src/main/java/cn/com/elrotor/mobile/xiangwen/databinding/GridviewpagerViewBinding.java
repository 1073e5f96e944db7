/*
 * Exposes a FrameLayout, a ViewPager and a CirclePageIndicator from the gridviewpager_view layout,
 * plus static factories. The inflate variants call ViewDataBinding.inflateInternal with that
 * layout id, and the bind variants call bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The root view has no field here; the implementation class
 * keeps it.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.indicator.CirclePageIndicator;

public abstract class GridviewpagerViewBinding extends ViewDataBinding {
  /**
   * Not the layout root: the implementation fills this field from slot 1, while the root is a
   * separate LinearLayout.
   */
  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order is activityMain, indicator, viewPager, which differs from the slot order
   * 1, 3, 2 that the implementation reads them from.
   */
  public GridviewpagerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityMain, CirclePageIndicator indicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent and no attach, so the returned root is detached.
   */
  @NonNull
  public static GridviewpagerViewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridviewpagerViewBinding inflateViewAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewAttachWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridviewpagerViewBinding inflateViewAttachWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (GridviewpagerViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gridviewpager_view, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static GridviewpagerViewBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (GridviewpagerViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gridviewpager_view, null, false, _bindingComponent);
  }

  /**
   * Binds an existing gridviewpager_view view using the default component.
   */
  public static GridviewpagerViewBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridviewpagerViewBinding bindViewWith(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (GridviewpagerViewBinding)bind(_bindingComponent, view, R.layout.gridviewpager_view);
  }
}
