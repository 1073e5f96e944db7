package com.elrotor.xhn.social_sdk_library;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * 网页里的JS对象，以"vmobile"注入，持有所在的WebView
 */
public class JSObject {

    public final X5WebView webView;

    public JSObject(X5WebView webView) {
        this.webView = webView;
    }
}
