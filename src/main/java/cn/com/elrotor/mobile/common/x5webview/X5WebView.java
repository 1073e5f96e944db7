/*
 * WebView on Tencent's X5 SDK, with JavaScript and DOM storage turned on in its constructor.
 * handleUrl decides how links are routed: http and https URLs return false so the web view loads
 * them itself, and anything else goes to SchemeUtil.openUri and returns true. MyWebViewClient
 * applies that rule to in-page navigation, and MyWebChromeClient only holds the web view and a
 * big-picture flag for subclasses.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯X5 WebView（内核不可用时X5自动用系统WebView）：开启JS和DOM存储，网页里的非http链接交给SchemeUtil打开
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * http/https链接返回false，由WebView自己加载；其他scheme（tel:、weixin:、应用链接）交给系统打开并返回true
     */
    public boolean handleUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        SchemeUtil.openUri(getContext(), Uri.parse(url));
        return true;
    }

    /**
     * 页面内跳转：非http链接不在WebView里加载
     */
    public static class MyWebViewClient extends WebViewClient {
        protected final X5WebView webView;

        public MyWebViewClient(X5WebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the web view from loading a URL that has been handed off.
            return webView.handleUrl(url);
        }
    }

    public static class MyWebChromeClient extends WebChromeClient {
        protected final X5WebView webView;
        /**
         * 分享时是否用大图
         */
        protected final boolean isBigPic;

        public MyWebChromeClient(X5WebView webView, boolean isBigPic) {
            this.webView = webView;
            this.isBigPic = isBigPic;
        }
    }
}
