/*
 * Abstract binding for the editor_list_item_banner_view layout, exposing an ImageView, a
 * FrameLayout, a LinearLayout and an UltraViewPager as final fields. The static factories either
 * inflate that layout or bind a view that already exists. Each convenience method passes
 * DataBindingUtil's default component on to a deprecated variant. That variant calls
 * ViewDataBinding, which builds the concrete binding for R.layout.editor_list_item_banner_view.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;
import com.tmall.ultraviewpager.UltraViewPager;

public abstract class EditorListItemBannerViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final UltraViewPager bannerPager;
    /**
     * The concrete binding passes the four views in this fixed order; the fields keep those
     * references for the binding's lifetime.
     */
    public EditorListItemBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, FrameLayout frameLayout, LinearLayout linearLayout, UltraViewPager bannerPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.bannerPager = bannerPager;
    }
    /**
     * Inflates with a null parent and attachToRoot false, leaving the caller to place the returned
     * root in a hierarchy.
     */
    @NonNull
    public static EditorListItemBannerViewBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditorListItemBannerViewBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.editor_list_item_banner_view, null, false, component);
    }

    /**
     * Giving the parent lets the root get matching layout params. When attachToRoot is true, the
     * root is also added to the parent.
     */
    @NonNull
    public static EditorListItemBannerViewBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditorListItemBannerViewBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.editor_list_item_banner_view, parent, attachToRoot, component);
    }

    /**
     * Intended for a root view inflated from editor_list_item_banner_view. The cast assumes the
     * binding made for that layout id has this type.
     */
    public static EditorListItemBannerViewBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditorListItemBannerViewBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (EditorListItemBannerViewBinding) bind(component, view, R.layout.editor_list_item_banner_view);
    }

}
