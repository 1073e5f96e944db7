/*
 * Abstract binding for the fragment_mvp_news_list layout, exposing a LinearLayout container, a
 * RecyclerView and a SmartRefreshLayout as final fields. The static factories inflate the layout
 * or bind an existing root view. Each convenience factory hands DataBindingUtil's default
 * component to a deprecated overload, which asks ViewDataBinding to build the concrete binding for
 * R.layout.fragment_mvp_news_list.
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

public abstract class FragmentMvpNewsListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Called by the concrete binding with the located views; the fields keep those exact
     * references.
     */
    public FragmentMvpNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout listContainer, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Uses a null parent and attachToRoot false, so the caller must add the returned root to a
     * hierarchy.
     */
    @NonNull
    public static FragmentMvpNewsListBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMvpNewsListBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mvp_news_list, null, false, component);
    }

    /**
     * A parent provides layout params for the root, which is added to the parent only when
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentMvpNewsListBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMvpNewsListBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mvp_news_list, parent, attachToRoot, component);
    }

    /**
     * The view must be a root inflated from fragment_mvp_news_list, because the result is cast to
     * this type.
     */
    public static FragmentMvpNewsListBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMvpNewsListBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (FragmentMvpNewsListBinding) bind(component, view, R.layout.fragment_mvp_news_list);
    }

}
