/*
 * Declares typed references to the title, content, reply and info text views of
 * R.layout.complaint_view, plus the static ways to get a binding for that layout. Each inflate
 * overload ends in the four-argument form, which inflates the layout through
 * ViewDataBinding.inflateInternal. Each bind overload ends in the two-argument form, which wraps a
 * view tree that is already inflated. A concrete subclass finds the four views and passes them to
 * the constructor.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * Binding for R.layout.complaint_view: title, content, reply and counts of a complaint.
 */
public abstract class ComplaintViewBinding extends ViewDataBinding {
  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView titleText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView contentText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView replyText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView infoText;

  /**
   * The views arrive already located by the subclass. _localFieldCount tells the base class how
   * many observable fields the subclass will track.
   */
  protected ComplaintViewBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.elrotor.mobile.base.widget.VocTextView titleText, cn.com.elrotor.mobile.base.widget.VocTextView contentText, cn.com.elrotor.mobile.base.widget.VocTextView replyText, cn.com.elrotor.mobile.base.widget.VocTextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
    this.replyText = replyText;
    this.infoText = infoText;
  }

  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil; the four-argument overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.complaint_view with root as the parent. With attachToRoot false, root only
    // supplies layout parameters and the caller adds the view itself.
    return ViewDataBinding.<ComplaintViewBinding>inflateInternal(inflater, R.layout.complaint_view, root, attachToRoot, component);
  }

  @NonNull
  public static ComplaintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes are not applied, and the caller must add
    // the returned root to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ComplaintViewBinding bind(@NonNull View view) {
    // Wraps a view that was inflated without data binding, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplaintViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an R.layout.complaint_view hierarchy.
    return (ComplaintViewBinding)bind(component, view, R.layout.complaint_view);
  }
}
