/*
 * Holds the views of activity_reporter_action: the same four kinds as the latest-feedback binding,
 * but with the refresh layout exposed as smartRefreshLayout. It also provides static inflate and
 * bind helpers built on DataBindingUtil.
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
 * Binding for R.layout.activity_reporter_action: back, complain button and the refreshable list.
 */
public abstract class ActivityReporterActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button complaintButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected ActivityReporterActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Button complaintButton, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.complaintButton = complaintButton;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityReporterActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_reporter_action. The new view is attached to root only when attachToRoot
    // is true.
    return DataBindingUtil.inflate(inflater, R.layout.activity_reporter_action, root, attachToRoot);
  }

  public static ActivityReporterActionBinding bind(@NonNull View view) {
    // Works only on the root view of an already inflated activity_reporter_action.
    return DataBindingUtil.bind(view);
  }
}
