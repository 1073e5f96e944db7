/*
 * Gives typed, final access to the views of the activity_xiang_wen_detail layout, and builds
 * instances either by inflating that layout or by attaching to a view already inflated from it.
 * Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload in
 * ViewDataBinding.bind, both keyed on the same layout id, so what comes back is the concrete
 * binding class registered for that layout. Overloads without a component first fill in
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.elrotor.mobile.xiangwen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xiangwen.R;

@SuppressWarnings("unchecked")
public abstract class ActivityXiangWenDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final View btnComplaint;

    @NonNull
    public final ImageView btnFollow;

    @NonNull
    public final X5WebView mWebView;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final VocTextView tvTitle;

    /**
     * Stores views that the concrete subclass has already located; because the fields are final
     * they are assigned only here. _localFieldCount goes to ViewDataBinding unchanged, and the
     * detail implementation passes 0.
     */
    public ActivityXiangWenDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnBack, View btnComplaint, ImageView btnFollow, X5WebView mWebView,
        LinearLayout bodyLayout, LinearLayout topBar, VocTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnComplaint = btnComplaint;
        this.btnFollow = btnFollow;
        this.mWebView = mWebView;
        this.bodyLayout = bodyLayout;
        this.topBar = topBar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityXiangWenDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityXiangWenDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToParent false leaves the root detached and without layout
        // params from any container, so the caller must place getRoot() itself.
        return ViewDataBinding.<ActivityXiangWenDetailBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_detail, null, false, component);
    }

    @NonNull
    public static ActivityXiangWenDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityXiangWenDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When parent is given it supplies layout params for the root, and the root is added to it
        // only if attachToParent is true.
        return ViewDataBinding.<ActivityXiangWenDetailBinding>inflateInternal(inflater, R.layout.activity_xiang_wen_detail, parent, attachToParent, component);
    }

    public static ActivityXiangWenDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityXiangWenDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_xiang_wen_detail, because the lookup is keyed on that
        // layout id; the binding found is then cast to this type.
        return (ActivityXiangWenDetailBinding)bind(component, view, R.layout.activity_xiang_wen_detail);
    }
}
