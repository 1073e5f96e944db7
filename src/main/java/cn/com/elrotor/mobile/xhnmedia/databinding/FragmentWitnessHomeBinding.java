/*
 * Abstract data binding for the fragment_witness_home layout. It holds one final field for each
 * id-marked view, and for the included tab layout container it holds that layout's own binding
 * instead of a view. Subclasses pass the views to the protected constructor, which stores them as
 * given. inflate creates the layout with the default binding component, and bind wraps a view
 * already inflated from it.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Binding for R.layout.fragment_witness_home, in the form the data-binding compiler generates.
 */
public abstract class FragmentWitnessHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentLayout;

  @NonNull
  public final android.widget.LinearLayout orderId;

  @NonNull
  public final android.widget.TextView personalCenter;

  @NonNull
  public final android.widget.TextView searchBar;

  @NonNull
  public final cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessSubmitStateView submitStateView;

  /**
   * An included layout is reached through its own binding, so the tab views are read from
   * tabLayoutContainer rather than from fields here.
   */
  @NonNull
  public final cn.com.elrotor.mobile.xhnmedia.databinding.WitnessTabLayoutContainerBinding tabLayoutContainer;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * _localFieldCount is the number of observed fields and is handed on to ViewDataBinding
   * unchanged.
   */
  protected FragmentWitnessHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentLayout,
      android.widget.LinearLayout orderId,
      android.widget.TextView personalCenter,
      android.widget.TextView searchBar,
      cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessSubmitStateView submitStateView,
      cn.com.elrotor.mobile.xhnmedia.databinding.WitnessTabLayoutContainerBinding tabLayoutContainer,
      android.widget.TextView titleText,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.orderId = orderId;
    this.personalCenter = personalCenter;
    this.searchBar = searchBar;
    this.submitStateView = submitStateView;
    this.tabLayoutContainer = tabLayoutContainer;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentWitnessHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the layout is then inflated without parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentWitnessHomeBinding>inflateInternal(inflater, R.layout.fragment_witness_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWitnessHomeBinding bind(@NonNull View view) {
    // bind looks the binding up for this layout id and casts it to this abstract type, so callers
    // get the same fields whether they inflated the layout themselves or not.
    return (FragmentWitnessHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_witness_home);
  }
}
