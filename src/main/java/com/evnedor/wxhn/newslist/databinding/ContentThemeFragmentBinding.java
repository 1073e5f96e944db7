/*
 * Abstract binding for the content_theme_fragment layout, exposing its RecyclerView,
 * SmartRefreshLayout and LinearLayout as final fields set by the constructor. The static factories
 * either inflate the layout or bind a view that is already inflated. Each non-deprecated factory
 * forwards to a deprecated variant with DataBindingUtil's default component. Those variants call
 * into ViewDataBinding, which builds the concrete binding for R.layout.content_theme_fragment.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnedor.wxhn.newslist.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ContentThemeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Called by the concrete binding with the views it located. The three view references cannot
     * change afterwards.
     */
    public ContentThemeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static ContentThemeFragmentBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentThemeFragmentBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_theme_fragment, null, false, component);
    }

    /**
     * Supplying the parent lets the root take layout params from it. With attachToRoot true, the
     * root is also added to that parent.
     */
    @NonNull
    public static ContentThemeFragmentBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentThemeFragmentBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_theme_fragment, parent, attachToRoot, component);
    }

    /**
     * For a view already inflated from content_theme_fragment. The cast assumes the binding
     * created for that layout id is of this type.
     */
    public static ContentThemeFragmentBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentThemeFragmentBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (ContentThemeFragmentBinding) bind(component, view, R.layout.content_theme_fragment);
    }

}
