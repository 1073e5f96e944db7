/*
 * Typed handles to the card and image views of complaint_brief_view plus a bindable
 * ComplaintBriefRecyclerViewItemViewModel. Factories inflate that layout or attach to an existing
 * view of it. The model is set through the abstract setViewModel, which the concrete class
 * implements, and read back through getViewModel. All inflate and bind paths pass the
 * complaint_brief_view layout id to ViewDataBinding and default the component when none is given.
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel;

@SuppressWarnings("unchecked")
public abstract class ComplaintBriefViewBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    /**
     * The model last handed to setViewModel; null before any call.
     */
    @Bindable
    public ComplaintBriefRecyclerViewItemViewModel mViewModel;

    public ComplaintBriefViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ImageView imageView) {
        // _localFieldCount goes to ViewDataBinding untouched, and the two views are stored once in
        // final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    /**
     * The annotation allows a null model.
     */
    public abstract void setViewModel(
        @Nullable ComplaintBriefRecyclerViewItemViewModel viewModel);

    @Nullable
    public ComplaintBriefRecyclerViewItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ComplaintBriefViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ComplaintBriefViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The root stays detached because no parent is given and attachToParent is false.
        return ViewDataBinding.<ComplaintBriefViewBinding>inflateInternal(inflater, R.layout.complaint_brief_view, null, false, component);
    }

    @NonNull
    public static ComplaintBriefViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ComplaintBriefViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // A given parent supplies the root's layout params, and the root is attached to it only
        // when attachToParent is true.
        return ViewDataBinding.<ComplaintBriefViewBinding>inflateInternal(inflater, R.layout.complaint_brief_view, parent, attachToParent, component);
    }

    public static ComplaintBriefViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComplaintBriefViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from complaint_brief_view, since the binding is resolved by that
        // layout id before the cast.
        return (ComplaintBriefViewBinding)bind(component, view, R.layout.complaint_brief_view);
    }
}
