/*
 * Declares the typed view fields for news_list_fragment_webview: the SmartRefreshLayout and the
 * X5WebView inside it. Both are set once in the constructor and final afterwards.
 */
package com.evnedor.wxhn.newslist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * news_list_fragment_webview: a web channel's page in its refresh layout.
 */
public abstract class NewsListFragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final X5WebView webview;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the concrete binding passes 0.
     */
    protected NewsListFragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, X5WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.webview = webview;
    }
}
