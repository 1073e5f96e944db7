/*
 * Gives callers typed references to six views of expandable_with_label_layout: a label image and
 * label text, three plain views named as top, right and bottom lines, and an ExpandableTextView
 * for the topic description. Instances come from inflating that layout or from binding a view
 * already inflated from it. All four inflate overloads end in ViewDataBinding.inflateInternal and
 * both bind overloads in ViewDataBinding.bind with that layout id. Overloads lacking a component
 * use DataBindingUtil.getDefaultComponent(). The root view has no field here;
 * ExpandableWithLabelLayoutBindingImpl keeps it as mboundView0.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;

@SuppressWarnings("unchecked")
public abstract class ExpandableWithLabelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View rightLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final ExpandableTextView topicDesc;

  @NonNull
  public final VocTextView labelText;

  /**
   * Stores the references exactly in parameter order; the three line views are typed only as View.
   */
  public ExpandableWithLabelLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView labelImage, View bottomLine, View rightLine, View topLine,
      ExpandableTextView topicDesc, VocTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelImage = labelImage;
    this.bottomLine = bottomLine;
    this.rightLine = rightLine;
    this.topLine = topLine;
    this.topicDesc = topicDesc;
    this.labelText = labelText;
  }

  @NonNull
  public static ExpandableWithLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the component overload with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpandableWithLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableWithLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandableWithLabelLayoutBinding>inflateInternal(inflater, R.layout.expandable_with_label_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExpandableWithLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpandableWithLabelLayoutBinding>inflateInternal(inflater, R.layout.expandable_with_label_layout, null, false, component);
  }

  public static ExpandableWithLabelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandableWithLabelLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows what ViewDataBinding.bind returns for this layout id; a binding of another type
    // makes the cast throw ClassCastException.
    return (ExpandableWithLabelLayoutBinding)bind(component, view, R.layout.expandable_with_label_layout);
  }
}
