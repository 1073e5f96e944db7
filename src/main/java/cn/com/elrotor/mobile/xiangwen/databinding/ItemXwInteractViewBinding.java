/*
 * Declares typed references to the views of R.layout.item_xw_interact_view: the sender and content
 * texts, a detailLayout container, and the related-title and send-time texts. It also holds the
 * InteractViewModel that a subclass shows. getViewModel reads the protected field, and each
 * concrete setViewModel assigns it and schedules a rebind. The inflate overloads end in the
 * four-argument form, which inflates the layout through ViewDataBinding. The bind overloads end in
 * the two-argument form, which wraps an existing view tree.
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
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;

/**
 * Binding for R.layout.item_xw_interact_view: an interaction message and the item it is about (detailLayout).
 */
public abstract class ItemXwInteractViewBinding extends ViewDataBinding {
  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView fromText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView contentText;

  /**
   * A plain LinearLayout reference, exposed so callers can reach the container around the related
   * item, for example to attach a click listener.
   */
  @NonNull
  public final android.widget.LinearLayout detailLayout;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView relatedTitleText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView sendTimeText;

  /**
   * Kept in the base class so getViewModel works for any subclass; it is null until a model is
   * set.
   */
  @Bindable
  protected InteractViewModel mViewModel;

  /**
   * The five views arrive already located by the subclass, in the order fromText, contentText,
   * detailLayout, relatedTitleText, sendTimeText.
   */
  protected ItemXwInteractViewBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.elrotor.mobile.base.widget.VocTextView fromText, cn.com.elrotor.mobile.base.widget.VocTextView contentText, android.widget.LinearLayout detailLayout, cn.com.elrotor.mobile.base.widget.VocTextView relatedTitleText, cn.com.elrotor.mobile.base.widget.VocTextView sendTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromText = fromText;
    this.contentText = contentText;
    this.detailLayout = detailLayout;
    this.relatedTitleText = relatedTitleText;
    this.sendTimeText = sendTimeText;
  }

  /**
   * Implementations store the model and schedule a rebind rather than writing the views at once.
   */
  public abstract void setViewModel(@Nullable InteractViewModel viewModel);

  @Nullable
  public InteractViewModel getViewModel() {
    // Returns null until a model has been supplied.
    return mViewModel;
  }

  @NonNull
  public static ItemXwInteractViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXwInteractViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_xw_interact_view. With attachToRoot false, root only supplies layout
    // parameters, which suits an adapter that attaches item views itself.
    return ViewDataBinding.<ItemXwInteractViewBinding>inflateInternal(inflater, R.layout.item_xw_interact_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXwInteractViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemXwInteractViewBinding bind(@NonNull View view) {
    // Wraps an already inflated interaction view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXwInteractViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an R.layout.item_xw_interact_view hierarchy.
    return (ItemXwInteractViewBinding)bind(component, view, R.layout.item_xw_interact_view);
  }
}
