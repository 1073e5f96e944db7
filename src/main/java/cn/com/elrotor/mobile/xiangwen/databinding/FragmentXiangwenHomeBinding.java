/*
 * Holds typed references to the views of the fragment_xiangwen_home layout and offers static
 * factories that create them. Every inflate factory ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_xiangwen_home, and every bind factory ends in bind on a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The concrete subclass looks up each view and hands it to the constructor, which stores it in a
 * final field, so each field is set once and never replaced.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.home.views.VocNestedScrollview;

import com.angcyo.tablayout.DslTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentXiangwenHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBarLayout;

  @NonNull
  public final ImageView backTopView;

  @NonNull
  public final LinearLayout childLayout;

  @NonNull
  public final ImageView iWantComplaintImage;

  @NonNull
  public final ImageView iWantComplaintInTablayout;

  @NonNull
  public final VocTextView jingxuanText;

  @NonNull
  public final VocTextView latestFeedbackText;

  /**
   * Filled from the view with id mSmartTabLayoutCloud, so this field's name does not match its
   * view id.
   */
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final VocNestedScrollview nestedScrollView;

  @NonNull
  public final VocTextView reporterActionText;

  /**
   * The root of the inflated layout, which the subclass takes from slot 0 of its view array.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusBar;

  /**
   * A LinearLayout container with id tablayout_id, not the tab strip itself; the tab strip is
   * tabLayout.
   */
  @NonNull
  public final LinearLayout tablayoutId;

  @NonNull
  public final LinearLayout tablayoutViewPagerContainer;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final LinearLayout topBar2;

  /**
   * Receives views the subclass has already looked up, in this fixed parameter order.
   * _localFieldCount is the number of observed fields the base class tracks, and the subclass
   * passes 0.
   */
  public FragmentXiangwenHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarLayout, ImageView backTopView, LinearLayout childLayout,
      ImageView iWantComplaintImage, ImageView iWantComplaintInTablayout,
      VocTextView jingxuanText, VocTextView latestFeedbackText, DslTabLayout tabLayout,
      VocNestedScrollview nestedScrollView, VocTextView reporterActionText,
      FrameLayout rootFrame, SmartRefreshLayout smartRefreshLayout, LinearLayout statusBar,
      LinearLayout tablayoutId, LinearLayout tablayoutViewPagerContainer, ViewPager viewPager,
      LinearLayout topBar, LinearLayout topBar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarLayout = actionBarLayout;
    this.backTopView = backTopView;
    this.childLayout = childLayout;
    this.iWantComplaintImage = iWantComplaintImage;
    this.iWantComplaintInTablayout = iWantComplaintInTablayout;
    this.jingxuanText = jingxuanText;
    this.latestFeedbackText = latestFeedbackText;
    this.tabLayout = tabLayout;
    this.nestedScrollView = nestedScrollView;
    this.reporterActionText = reporterActionText;
    this.rootFrame = rootFrame;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusBar = statusBar;
    this.tablayoutId = tablayoutId;
    this.tablayoutViewPagerContainer = tablayoutViewPagerContainer;
    this.viewPager = viewPager;
    this.topBar = topBar;
    this.topBar2 = topBar2;
  }

  /**
   * Inflates a detached view tree: inflateViewWith passes a null parent and attachToRoot false, so
   * no parent layout params are applied and the caller must add the root itself.
   */
  @NonNull
  public static FragmentXiangwenHomeBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentXiangwenHomeBinding inflateViewAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewAttachWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that pass their own binding component. When root is null, LayoutInflater ignores
   * attachToRoot.
   */
  @NonNull
  @Deprecated
  public static FragmentXiangwenHomeBinding inflateViewAttachWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (FragmentXiangwenHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xiangwen_home, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentXiangwenHomeBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (FragmentXiangwenHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_xiangwen_home, null, false, _bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_xiangwen_home instead of inflating a new one. bind
   * is given this layout id so it can choose this layout's binding for the view.
   */
  public static FragmentXiangwenHomeBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentXiangwenHomeBinding bindViewWith(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (FragmentXiangwenHomeBinding)bind(_bindingComponent, view, R.layout.fragment_xiangwen_home);
  }
}
