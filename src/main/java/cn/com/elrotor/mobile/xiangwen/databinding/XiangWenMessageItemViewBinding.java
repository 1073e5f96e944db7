/*
 * Typed handle on the xiang_wen_message_item_view layout that exposes its title, content and
 * unread VocTextViews as final fields. The static inflate and bind overloads all resolve in the
 * base class with R.layout.xiang_wen_message_item_view. The short forms fill in DataBindingUtil's
 * default component, and the one-argument inflate uses no parent and does not attach.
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
 * Binding for R.layout.xiang_wen_message_item_view: one kind of message and its unread count.
 */
public abstract class XiangWenMessageItemViewBinding extends ViewDataBinding {
  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView titleText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView contentText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView unreadText;

  /**
   * The subclass passes the three views in title, content, unread order, and all three share one
   * type, so swapped arguments would compile and silently cross the fields.
   */
  protected XiangWenMessageItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.elrotor.mobile.base.widget.VocTextView titleText, cn.com.elrotor.mobile.base.widget.VocTextView contentText, cn.com.elrotor.mobile.base.widget.VocTextView unreadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentText = contentText;
    this.unreadText = unreadText;
  }

  @NonNull
  public static XiangWenMessageItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XiangWenMessageItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout id is set in this one place for all of them.
    return ViewDataBinding.<XiangWenMessageItemViewBinding>inflateInternal(inflater, R.layout.xiang_wen_message_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static XiangWenMessageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static XiangWenMessageItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XiangWenMessageItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (XiangWenMessageItemViewBinding)bind(component, view, R.layout.xiang_wen_message_item_view);
  }
}
