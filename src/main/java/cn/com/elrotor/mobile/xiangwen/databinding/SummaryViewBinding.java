/*
 * Typed handle on the summary_view layout that holds the VocTextView exposed as summaryText and
 * offers static ways to inflate the layout or bind an already inflated view. Every inflate
 * overload ends in inflateInternal with R.layout.summary_view. Both bind overloads end in the base
 * bind with the same layout id. The shorter forms fill in DataBindingUtil's default component.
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
 * Binding for R.layout.summary_view.
 */
public abstract class SummaryViewBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor and non-null per its annotation; SummaryView writes the
   * summary sentence into it.
   */
  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView summaryText;

  protected SummaryViewBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.elrotor.mobile.base.widget.VocTextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
  }

  @NonNull
  public static SummaryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SummaryViewBinding>inflateInternal(inflater, R.layout.summary_view, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SummaryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummaryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a summary_view layout.
    return (SummaryViewBinding)bind(component, view, R.layout.summary_view);
  }
}
