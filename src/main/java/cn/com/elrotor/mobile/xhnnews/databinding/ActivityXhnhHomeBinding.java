/*
 * Declares the typed view fields for the home screen, with tabs over a view pager. Two static
 * entry points create or look up a binding through DataBindingUtil, which returns the generated
 * subclass for this layout.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import cn.com.elrotor.mobile.xhnnews.R;
import com.angcyo.tablayout.DslTabLayout;

/**
 * Binding for R.layout.activity_xhnh_home: status bar, back/apply buttons, tabs over the view pager.
 */
public abstract class ActivityXhnhHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final View statusBar;

  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Each field is final and set once here; the subclass passes 0 for _localFieldCount because
   * nothing in this layout is observed.
   */
  protected ActivityXhnhHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApply, ImageButton btnBack, ViewPager mViewPager, View statusBar, DslTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.mViewPager = mViewPager;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityXhnhHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates R.layout.activity_xhnh_home and builds its binding; with attachToRoot false, root
    // only supplies layout params.
    return DataBindingUtil.inflate(inflater, R.layout.activity_xhnh_home, root, attachToRoot);
  }

  public static ActivityXhnhHomeBinding bind(@NonNull View view) {
    // Expects the root of a view inflated from activity_xhnh_home; the generic result is inferred
    // as this binding type.
    return DataBindingUtil.bind(view);
  }
}
