/*
 * Holds typed references to the comment_fragment views: the title, the divider, the refreshable
 * RecyclerView, and the nested BottomBarBinding for the included bar. Callers reach these views
 * without findViewById. A concrete subclass fills the final fields through the protected
 * constructor. inflate and bind hand creation to DataBindingUtil, which returns the binding for
 * this layout.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.BottomBarBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.comment_fragment: title and divider, the refreshable comment list and the included bottom bar.
 */
public abstract class CommentFragmentBinding extends ViewDataBinding {
  /**
   * This is a binding rather than a view because the bottom bar comes from an included layout; its
   * views are reached through that binding's own fields.
   */
  @NonNull
  public final BottomBarBinding bottomBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  protected CommentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBarBinding bottomBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvTitle, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout params and the caller adds
    // getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.comment_fragment, root, attachToRoot);
  }

  public static CommentFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an inflated comment_fragment layout; if a binding is already
    // stored on it, that binding is returned.
    return DataBindingUtil.bind(view);
  }
}
