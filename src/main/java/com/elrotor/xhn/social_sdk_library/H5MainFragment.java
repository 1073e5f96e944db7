/*
 * Shows a web page in an X5WebView under a title bar, both taken from the fragment arguments. init
 * injects JSObject under the name "vmobile". It hides the loading view when a page finishes and
 * shows the error view with the description on a load error. It also hands loadPage to initTips as
 * the retry action, then loads once. The web view's resume, pause and destroy follow the
 * fragment's.
 */
package com.elrotor.xhn.social_sdk_library;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.tencent.smtt.sdk.WebView;

/**
 * 底部H5标签页：标题栏显示参数title，下面加载参数url
 */
public class H5MainFragment extends BaseMvpFragment {

    public X5WebView webView;
    public String url;

    @Override
    public int setContentView() {
        return R.layout.fragment_h5_main;
    }

    @Override
    public void init() {
        Bundle arguments = getArguments();
        // Missing arguments give an empty url, which loadPage turns into the error view without
        // loading.
        url = arguments == null ? "" : arguments.getString("url", "");
        ((TextView) findViewById(R.id.common_center)).setText(arguments == null ? "" : arguments.getString("title", ""));
        webView = (X5WebView) findViewById(R.id.webView);
        webView.addJavascriptInterface(new JSObject(webView), "vmobile");
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError(true, description);
            }
        });
        initTips(webView, this::loadPage);
        loadPage();
    }

    public void loadPage() {
        if (TextUtils.isEmpty(url)) {
            showError(true);
            return;
        }
        showLoading(true);
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        // The web view pauses before the fragment does.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // webView is assigned only in init, so it is null if init never ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
