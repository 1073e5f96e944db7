/*
 * Holds the marquee view of broadcast_view and a bindable BroadcastViewModel, with factories that
 * inflate the layout or attach to an existing view of it. The model is set through the abstract
 * setViewModel; the concrete class implements it to mark the binding dirty and schedule a rebind.
 * getViewModel returns the model last stored. Inflate and bind paths reach ViewDataBinding with
 * the broadcast_view layout id and default the component when none is given.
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

import cn.com.elrotor.mobile.common.views.marqueeview.MarqueeView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel;

@SuppressWarnings("unchecked")
public abstract class BroadcastViewBinding extends ViewDataBinding {

    @NonNull
    public final MarqueeView marqueeView;

    /**
     * Holds the model passed to setViewModel; it is null until one is set.
     */
    @Bindable
    public BroadcastViewModel mViewModel;

    public BroadcastViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MarqueeView marqueeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marqueeView = marqueeView;
    }

    /**
     * The implementation stores the model and requests a rebind; a null model is accepted.
     */
    public abstract void setViewModel(@Nullable BroadcastViewModel viewModel);

    @Nullable
    public BroadcastViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BroadcastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BroadcastViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToParent false leaves the root detached and without container
        // layout params.
        return ViewDataBinding.<BroadcastViewBinding>inflateInternal(inflater, R.layout.broadcast_view, null, false, component);
    }

    @NonNull
    public static BroadcastViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BroadcastViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<BroadcastViewBinding>inflateInternal(inflater, R.layout.broadcast_view, parent, attachToParent, component);
    }

    public static BroadcastViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BroadcastViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from broadcast_view, since the binding is resolved by
        // that layout id.
        return (BroadcastViewBinding)bind(component, view, R.layout.broadcast_view);
    }
}
