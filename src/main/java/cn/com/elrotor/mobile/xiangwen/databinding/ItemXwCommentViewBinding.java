/*
 * Declares typed references to the user-name, content and time text views of
 * R.layout.item_xw_comment_view. It also holds the XiangWenCommentViewModel that a subclass copies
 * into those views. getViewModel reads the protected field, and each concrete setViewModel must
 * assign that field and schedule a rebind. The inflate overloads end in the four-argument form,
 * which inflates the layout through ViewDataBinding. The bind overloads end in the two-argument
 * form, which wraps an existing view tree.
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
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentViewModel;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * Binding for R.layout.item_xw_comment_view: one XiangWen comment.
 */
public abstract class ItemXwCommentViewBinding extends ViewDataBinding {
  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView userNameText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView contentText;

  @NonNull
  public final cn.com.elrotor.mobile.base.widget.VocTextView timeText;

  /**
   * Stored here rather than in the subclass so that getViewModel returns the current model for any
   * implementation; it is null until a model is set.
   */
  @Bindable
  protected XiangWenCommentViewModel mViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected ItemXwCommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.com.elrotor.mobile.base.widget.VocTextView userNameText, cn.com.elrotor.mobile.base.widget.VocTextView contentText, cn.com.elrotor.mobile.base.widget.VocTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userNameText = userNameText;
    this.contentText = contentText;
    this.timeText = timeText;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind, so callers do not update
   * the views themselves.
   */
  public abstract void setViewModel(@Nullable XiangWenCommentViewModel viewModel);

  @Nullable
  public XiangWenCommentViewModel getViewModel() {
    // Returns null until setViewModel or setVariable has supplied a model.
    return mViewModel;
  }

  @NonNull
  public static ItemXwCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXwCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_xw_comment_view under root. With attachToRoot false, root only
    // supplies layout parameters, which suits RecyclerView item views because the adapter attaches
    // them.
    return ViewDataBinding.<ItemXwCommentViewBinding>inflateInternal(inflater, R.layout.item_xw_comment_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXwCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemXwCommentViewBinding bind(@NonNull View view) {
    // Wraps an already inflated comment view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXwCommentViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an R.layout.item_xw_comment_view hierarchy.
    return (ItemXwCommentViewBinding)bind(component, view, R.layout.item_xw_comment_view);
  }
}
