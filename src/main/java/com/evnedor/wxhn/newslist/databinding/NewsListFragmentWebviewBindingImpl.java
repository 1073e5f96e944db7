/*
 * Binds news_list_fragment_webview, whose root is the SmartRefreshLayout itself, so the refresh
 * layout comes from slot 0 of the mapped array and only the X5WebView needs an id number. The
 * layout has no variables: setVariable and onFieldChange return false, and executeBindings only
 * clears the dirty flag.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.R;

/**
 * Binding implementation for R.layout.news_list_fragment_webview, in the form the data-binding compiler generates.
 */
public class NewsListFragmentWebviewBindingImpl extends NewsListFragmentWebviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // webview takes slot 1, which the private constructor casts to X5WebView; the root needs
        // no entry because mapBindings puts it in slot 0.
        sViewsWithIds.put(R.id.webview, 1);
    }

    public NewsListFragmentWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size: the root plus the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NewsListFragmentWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (cn.com.elrotor.mobile.common.x5webview.X5WebView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
