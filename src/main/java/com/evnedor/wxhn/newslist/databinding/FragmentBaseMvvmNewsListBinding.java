/*
 * Abstract binding for the fragment_base_mvvm_news_list layout, exposing a LinearLayout container,
 * a RecyclerView and a SmartRefreshLayout as final fields. Its static methods inflate the layout
 * or bind an already inflated view. The plain methods forward DataBindingUtil's default component
 * to deprecated overloads. Those overloads call ViewDataBinding, which creates the concrete
 * binding registered for this layout id.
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

public abstract class FragmentBaseMvvmNewsListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Receives the three views found by the concrete binding; the references are final and fixed
     * from then on.
     */
    public FragmentBaseMvvmNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout listContainer, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller is responsible for attaching
     * the returned root.
     */
    @NonNull
    public static FragmentBaseMvvmNewsListBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBaseMvvmNewsListBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_mvvm_news_list, null, false, component);
    }

    /**
     * The parent supplies layout params for the root. With attachToRoot true, the root is also
     * added to that parent.
     */
    @NonNull
    public static FragmentBaseMvvmNewsListBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBaseMvvmNewsListBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_base_mvvm_news_list, parent, attachToRoot, component);
    }

    /**
     * For a view inflated from fragment_base_mvvm_news_list. The cast depends on the binding for
     * that layout id being this type.
     */
    public static FragmentBaseMvvmNewsListBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseMvvmNewsListBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (FragmentBaseMvvmNewsListBinding) bind(component, view, R.layout.fragment_base_mvvm_news_list);
    }

}
