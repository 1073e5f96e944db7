/*
 * Holds the four views of activity_latest_feedback as final fields, set once in the constructor,
 * and provides static inflate and bind entry points that go through DataBindingUtil. Both
 * complaint screens above use its refreshLayout, recyclerView, backButton and complaintButton
 * fields.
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
import cn.com.elrotor.mobile.xiangwen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_latest_feedback: back, complain button and the refreshable list.
 */
public abstract class ActivityLatestFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button complaintButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stores each view as given; the subclass passes them already cast from its mapped bindings
   * array.
   */
  protected ActivityLatestFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Button complaintButton, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.complaintButton = complaintButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityLatestFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns its binding. When attachToRoot is false, root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_latest_feedback, root, attachToRoot);
  }

  public static ActivityLatestFeedbackBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated activity_latest_feedback for a binding to come
    // back.
    return DataBindingUtil.bind(view);
  }
}
