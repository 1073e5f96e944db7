/*
 * Shows one URL, taken from the fragment arguments, in an X5WebView with pull-to-refresh
 * reloading, loading and error tips, and a JavaScript bridge named vmobile; downloads are handed
 * to other apps through a VIEW intent. init runs the setup steps in a fixed order: web view first,
 * then refresh layout, then arguments, because initArguments hands the refresh layout to the tips
 * helper and loadPage needs both webView and url. The page-finished callback ends the loading
 * state and the refresh spinner, and the error callback shows the error tip. Hiding and showing
 * the fragment are forwarded to onPause and onResume, and onDestroy tears down the web view and
 * stops cookie syncing.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.widget.CommonDialog;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

public class WebPageFragment extends BaseMvpFragment {

    /**
     * Assigned in initRefreshLayout. It must be set before initArguments runs and before any page
     * finishes loading.
     */
    public SmartRefreshLayout refreshLayout;



    @Override
    public int setContentView() {
        return R.layout.fragment_web_page;
    }

    /**
     * Pull-to-refresh just reloads the current url.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        loadPage();
    }

    /**
     * Created in initWebView and exposed to page scripts as the global object vmobile.
     */
    public JSObject jsObject;
    /**
     * Read from the url argument. It stays null when there are no arguments, and loadPage then
     * shows the error tip.
     */
    public String url;



    public X5WebView webView;


    /**
     * Only the URL is used to build the VIEW intent, and the other download details are ignored.
     * If no app can handle the intent, the exception is printed and nothing else happens.
     */
    private void onDownloadStart(String url, String userAgent,
                                 String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void initArguments() {
        BaseBundle arguments = getArguments();
        // Without arguments, neither url nor the retry handler is set.
        if (null != arguments) {
            url = arguments.getString("url", "");
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    // The tips helper's retry action also just reloads the page.
                    loadPage();
                }
            });
        }
    }

    public final void initRefreshLayout() {
        refreshLayout = contentView.findViewById(R.id.web_page_smartLayout);
        // Load-more is off because a single page has nothing to append.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
    }

    public final void initWebView() {
        webView = (X5WebView) findViewById(R.id.webView);
        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength));
        // Autoplay without a user gesture is enabled only when getX5WebViewExtension returns null.
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                return super.shouldOverrideUrlLoading(view, url);


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                // This ends the spinner for both the first load and later pull-to-refresh reloads.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The error tip is shown with the description reported by the web view.
                showError(true, description);
            }
        });

        // The chrome client starts with IsBigPic false, and the flag is forwarded to
        // MyWebChromeClient.
        initWebChromeClient(false);
        // createInstance must run before getInstance is used. Syncing is requested once at setup.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    public final void loadPage() {
        // A null or empty url shows the error tip instead of loading.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            showError(true);
        }
    }

    public final void initWebChromeClient(final boolean IsBigPic) {
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, IsBigPic) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                if (getActivity() == null) {
                    // With no host activity the dialog cannot be shown, so the request is denied
                    // and the decision is not retained.
                    callback.invoke(origin, false, false);
                    return;
                }
                // Only the allow button invokes the callback, granting location for this request
                // without retaining the choice.
                CommonDialog.Companion.showConfirmDialog(getActivity(), "提示", (TextUtils.isEmpty(origin) ? "当前网页" : origin) + " 请求获取您的位置信息", "拒绝", "允许", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        callback.invoke(origin, true, false);
                    }
                });
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                // Confirm dialogs whose message contains the install-latest text are cancelled
                // silently, and returning true marks them handled. Other messages get the default
                // handling.
                if (s1.contains("安装最新")) {
                    jsResult.cancel();
                    return true;
                }
                return super.onJsConfirm(webView, s, s1, jsResult);
            }
        });
    }

    @Override
    public void init() {
        initWebView();
        initRefreshLayout();
        initArguments();
        // The loading tip shown here stays up until onPageFinished hides it.
        showLoading(true);
        loadPage();
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            // The client is cleared before destroy, so this fragment's page callbacks are no
            // longer invoked. A stopSync failure is printed and ignored, and webView is nulled
            // afterwards.
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            try {
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding a fragment does not pause it by itself, so hide and show are mapped to pause and
        // resume to pause the web view while it is hidden.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's own pause handling runs.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }
}
