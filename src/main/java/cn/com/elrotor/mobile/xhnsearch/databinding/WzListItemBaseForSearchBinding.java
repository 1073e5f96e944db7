/*
 * Holds references to the twelve views of the search list item layout: a title, content text and
 * its container, an image row with three framed images, a status and a time, plus the
 * ZWItemViewModel assigned to it. Each view is passed in once by the subclass constructor and kept
 * in a final field.
 */
package cn.com.elrotor.mobile.xhnsearch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel;

/**
 * Binding for R.layout.wz_list_item_base_for_search.
 */
public abstract class WzListItemBaseForSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.widget.LinearLayout llContent;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.LinearLayout llImages;
  @NonNull
  public final android.widget.FrameLayout llImage1;
  @NonNull
  public final android.widget.FrameLayout llImage2;
  @NonNull
  public final android.widget.FrameLayout llImage3;
  @NonNull
  public final android.widget.ImageView ivImage1;
  @NonNull
  public final android.widget.ImageView ivImage2;
  @NonNull
  public final android.widget.ImageView ivImage3;
  @NonNull
  public final android.widget.TextView tvStatus;
  @NonNull
  public final android.widget.TextView tvTime;

  @Bindable
  protected ZWItemViewModel mViewModel;

  /**
   * Arguments come in the same order as the fields, tvTitle first and tvTime last; a subclass must
   * pass them in that order.
   */
  protected WzListItemBaseForSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.LinearLayout llContent, android.widget.TextView tvContent, android.widget.LinearLayout llImages, android.widget.FrameLayout llImage1, android.widget.FrameLayout llImage2, android.widget.FrameLayout llImage3, android.widget.ImageView ivImage1, android.widget.ImageView ivImage2, android.widget.ImageView ivImage3, android.widget.TextView tvStatus, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.llImages = llImages;
    this.llImage1 = llImage1;
    this.llImage2 = llImage2;
    this.llImage3 = llImage3;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the model and request a rebind that rewrites the title and content
   * texts.
   */
  public abstract void setViewModel(@Nullable ZWItemViewModel viewModel);

  @Nullable
  public ZWItemViewModel getViewModel() {
    return mViewModel;
  }
}
