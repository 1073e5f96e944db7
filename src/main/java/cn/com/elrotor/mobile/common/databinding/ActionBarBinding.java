/*
 * Declares the view fields of the action bar layout and two factories: inflate creates the views
 * from R.layout.action_bar, and bind wraps views already inflated from it. ActionBarBindingImpl
 * supplies the constructor arguments from its mapped bindings array, so its argument order must
 * match the parameter order here. Every field is a non-null LinearLayout set once in the
 * constructor.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;

/**
 * Binding for R.layout.action_bar, in the form the data-binding compiler generates: the root and the
 * slots the action bar fills from its config array (positions 0-2 left, 3 centre or search, 4-6 right).
 */
public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBarContainer;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout leftLayout2;

  @NonNull
  public final LinearLayout leftLayout3;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout rightLayout2;

  @NonNull
  public final LinearLayout rightLayout3;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 0 because the
   * layout has no variables.
   */
  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionBarContainer, LinearLayout centerLayout, LinearLayout leftLayout,
      LinearLayout leftLayout2, LinearLayout leftLayout3, LinearLayout rightLayout,
      LinearLayout rightLayout2, LinearLayout rightLayout3, LinearLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarContainer = actionBarContainer;
    this.centerLayout = centerLayout;
    this.leftLayout = leftLayout;
    this.leftLayout2 = leftLayout2;
    this.leftLayout3 = leftLayout3;
    this.rightLayout = rightLayout;
    this.rightLayout2 = rightLayout2;
    this.rightLayout3 = rightLayout3;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the object returned is the implementation class for
    // this layout.
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, R.layout.action_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActionBarBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of an action_bar layout.
    return (ActionBarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.action_bar);
  }
}
