/*
 * Declares typed references to the views of R.layout.reporter_action_view: title, content and info
 * texts and three image slots. It also holds the ReporterActionRecyclerViewItemViewModel that a
 * subclass shows. getViewModel reads the protected field, and each concrete setViewModel assigns
 * it and schedules a rebind. The inflate overloads end in the four-argument form, which inflates
 * the layout through ViewDataBinding. The bind overloads end in the two-argument form, which wraps
 * an already inflated tree.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

/**
 * Binding for R.layout.reporter_action_view: a reporter action with up to three images.
 */
public abstract class ReporterActionViewBinding extends ViewDataBinding {
  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView titleText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView contentText;

  /**
   * One text view for combined details; the subclass fills it from several model fields.
   */
  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView infoText;

  /**
   * image1 to image3 are fixed slots, so at most three images are shown for one action.
   */
  @NonNull
  public final android.widget.ImageView image1;

  @NonNull
  public final android.widget.ImageView image2;

  @NonNull
  public final android.widget.ImageView image3;

  /**
   * Kept here so getViewModel works for any subclass; it is null until a model is set.
   */
  @Bindable
  protected ReporterActionRecyclerViewItemViewModel mViewModel;

  /**
   * Views are passed in the order titleText, contentText, infoText, image1, image2, image3, and
   * the subclass's slot numbers follow the same order.
   */
  protected ReporterActionViewBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.elrotor.mobile.base.widget.VocTextView titleText, cn.com.elrotor.mobile.base.widget.VocTextView contentText, cn.com.elrotor.mobile.base.widget.VocTextView infoText, android.widget.ImageView image1, android.widget.ImageView image2, android.widget.ImageView image3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
    this.infoText = infoText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
  }

  /**
   * Implementations store the model and schedule a rebind rather than writing views at once.
   */
  public abstract void setViewModel(@Nullable ReporterActionRecyclerViewItemViewModel viewModel);

  @Nullable
  public ReporterActionRecyclerViewItemViewModel getViewModel() {
    // Returns null until a model has been supplied.
    return mViewModel;
  }

  @NonNull
  public static ReporterActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReporterActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.reporter_action_view. With attachToRoot false, root only supplies layout
    // parameters and the caller attaches the view.
    return ViewDataBinding.<ReporterActionViewBinding>inflateInternal(inflater, R.layout.reporter_action_view, root, attachToRoot, component);
  }

  @NonNull
  public static ReporterActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ReporterActionViewBinding bind(@NonNull View view) {
    // Wraps an already inflated reporter-action view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReporterActionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an R.layout.reporter_action_view hierarchy.
    return (ReporterActionViewBinding)bind(component, view, R.layout.reporter_action_view);
  }
}
