package cn.com.elrotor.mobile.xhnnews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * Binding for R.layout.news_detail_item_webview, in the form the data-binding compiler generates: the
 * article body's web view.
 */
public abstract class NewsDetailItemWebviewBinding extends ViewDataBinding {

    @NonNull
    public final X5WebView webView;

    protected NewsDetailItemWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, X5WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
