/*
 * Abstract data binding for the witness_video_view layout, exposing its cover image and four text
 * views as final fields that the subclass sets once through the constructor. inflate builds the
 * views from the layout resource, and bind wraps an existing view from it. Both use the default
 * component from DataBindingUtil.
 */
package cn.com.elrotor.mobile.xhnmedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * Binding for R.layout.witness_video_view, in the form the data-binding compiler generates.
 */
public abstract class WitnessVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cover;

  @NonNull
  public final android.widget.TextView shoucang;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView upvote;

  @NonNull
  public final android.widget.TextView username;

  protected WitnessVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView cover,
      android.widget.TextView shoucang,
      android.widget.TextView title,
      android.widget.TextView upvote,
      android.widget.TextView username) {
    // The superclass receives the local field count first; the five views are then stored in the
    // order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.shoucang = shoucang;
    this.title = title;
    this.upvote = upvote;
    this.username = username;
  }

  @NonNull
  public static WitnessVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WitnessVideoViewBinding>inflateInternal(inflater, R.layout.witness_video_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WitnessVideoViewBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from witness_video_view.
    return (WitnessVideoViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.witness_video_view);
  }
}
