/*
 * Abstract binding for the cover_blur_view_layout layout, exposing a single ImageView as
 * blurImage. The static factories inflate the layout or bind an existing view. Non-deprecated ones
 * forward to deprecated variants with DataBindingUtil's default component, and those delegate to
 * ViewDataBinding for the concrete binding.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

public abstract class CoverBlurViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView blurImage;
    /**
     * Stores the one view handed over by the concrete binding. The field is final and never
     * reassigned.
     */
    public CoverBlurViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView blurImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurImage = blurImage;
    }
    /**
     * Creates the root with no parent and attachToRoot false, so the caller must attach it.
     */
    @NonNull
    public static CoverBlurViewLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoverBlurViewLayoutBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.cover_blur_view_layout, null, false, component);
    }

    /**
     * A non-null parent provides layout params for the root. The root joins the parent only when
     * attachToRoot is true.
     */
    @NonNull
    public static CoverBlurViewLayoutBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CoverBlurViewLayoutBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.cover_blur_view_layout, parent, attachToRoot, component);
    }

    /**
     * The view must come from cover_blur_view_layout, since the result is cast to this binding
     * type.
     */
    public static CoverBlurViewLayoutBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoverBlurViewLayoutBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (CoverBlurViewLayoutBinding) bind(component, view, R.layout.cover_blur_view_layout);
    }

}
