/*
 * Gives callers typed references to three views of the dialog_comment_list_layout layout: a close
 * button image, a frame layout and the root linear layout. Callers get an instance by inflating
 * that layout or by binding a view already inflated from it. All four inflate overloads reach
 * ViewDataBinding.inflateInternal and both bind overloads reach ViewDataBinding.bind, each with
 * that layout id. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.common.databinding;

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

import cn.com.elrotor.mobile.common.R;

@SuppressWarnings("unchecked")
public abstract class DialogCommentListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout commentDialogLayout;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * In DialogCommentListLayoutBindingImpl the rootLayout argument is slot 0 of the mapped views,
   * the same view that is passed as _root.
   */
  public DialogCommentListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, FrameLayout commentDialogLayout,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.commentDialogLayout = commentDialogLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommentListLayoutBinding>inflateInternal(inflater, R.layout.dialog_comment_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogCommentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the result has no
    // parent until the caller adds it.
    return ViewDataBinding.<DialogCommentListLayoutBinding>inflateInternal(inflater, R.layout.dialog_comment_list_layout, null, false, component);
  }

  public static DialogCommentListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommentListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through ViewDataBinding.bind using this layout's id; a result of
    // another binding type makes the cast throw ClassCastException.
    return (DialogCommentListLayoutBinding)bind(component, view, R.layout.dialog_comment_list_layout);
  }
}
