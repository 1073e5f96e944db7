/*
 * View binding for the small included layout whose root is a HorizontalScrollView holding a
 * DslTabLayout; the containing data binding creates it by calling bind on the included root.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

import com.angcyo.tablayout.DslTabLayout;

/**
 * View binding for R.layout.witness_tab_layout_container (included by fragment_witness_home), in the
 * form the view-binding compiler generates.
 */
public final class WitnessTabLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final DslTabLayout tabLayout;

  private WitnessTabLayoutContainerBinding(@NonNull HorizontalScrollView rootView, @NonNull DslTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WitnessTabLayoutContainerBinding bind(@NonNull View rootView) {
    // The root is cast to HorizontalScrollView, so binding a view of any other type throws
    // ClassCastException, and the tab layout is looked up by R.id.tabLayout beneath it.
    return new WitnessTabLayoutContainerBinding((HorizontalScrollView) rootView, rootView.findViewById(R.id.tabLayout));
  }
}
