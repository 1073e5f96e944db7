/*
 * Holds the six views of activity_xiang_wen_comment as final fields: back and close image buttons,
 * a comment button, the list, its refresh layout and a VocTextView title. It also provides static
 * inflate and bind helpers built on DataBindingUtil.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xiangwen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_xiang_wen_comment: title, back/close, comment button and the refreshable list.
 */
public abstract class ActivityXiangWenCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button commentButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final VocTextView titleText;

  /**
   * The parameters arrive in the order in which the subclass reads slots 1 to 6, so reordering
   * them means reordering its casts as well.
   */
  protected ActivityXiangWenCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton closeButton, Button commentButton, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, VocTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.commentButton = commentButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityXiangWenCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_xiang_wen_comment; root supplies layout parameters and is attached to only
    // when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.activity_xiang_wen_comment, root, attachToRoot);
  }

  public static ActivityXiangWenCommentBinding bind(@NonNull View view) {
    // Expects the root view of an already inflated activity_xiang_wen_comment.
    return DataBindingUtil.bind(view);
  }
}
