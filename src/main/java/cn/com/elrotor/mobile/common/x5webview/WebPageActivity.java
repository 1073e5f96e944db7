/*
 * Web page screen with a back-and-title bar. onCreate reads the url, title and sharing extras,
 * wires up an X5WebView and loads the url. When the page finishes, the loading state is hidden; a
 * load error shows the error view with its description, and the retry from initTips calls loadPage
 * again. When isShowTitle is false, each non-empty page title replaces the bar text. Back walks
 * web history before closing, and the web view follows the activity's resume, pause and destroy.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.R;

import com.elrotor.xhn.social_sdk_library.JSObject;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页页面：标题栏（返回、标题）下加载extra里的url。isShowTitle为true时标题一直是传入的title，否则换成网页自己的标题；
 * content、pic、IsBigPic、BigPic是这个网页分享时的描述和图片
 */
public class WebPageActivity extends BaseSlideBackActivity {

    public X5WebView webView;
    public String url;
    public String title;
    public boolean isShowTitle;
    public String content;
    public String pic;
    public int isBigPic;
    public String bigPic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isShowTitle = intent.getBooleanExtra("isShowTitle", false);
        content = intent.getStringExtra("content");
        pic = intent.getStringExtra("pic");
        // Only the value 1 turns on big-picture sharing in the chrome client below; a missing
        // extra gives 0.
        isBigPic = intent.getIntExtra("IsBigPic", 0);
        bigPic = intent.getStringExtra("BigPic");
        initCommonTitleBar(title, 0, 0, 0, View.GONE, v -> finish());

        webView = findViewById(R.id.webView);
        webView.addJavascriptInterface(new JSObject(webView), "vmobile");
        // Extending MyWebViewClient keeps its handling of non-http links through handleUrl.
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
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, isBigPic == 1) {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (!isShowTitle && !TextUtils.isEmpty(pageTitle)) {
                    ((TextView) findViewById(R.id.common_center)).setText(pageTitle);
                }
            }
        });
        initTips(webView, this::loadPage);
        loadPage();
    }

    public void loadPage() {
        // An empty or missing url shows the error view without touching the web view.
        if (TextUtils.isEmpty(url)) {
            showError(true);
            return;
        }
        showLoading(true);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Goes back through the page's history first; the activity closes only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
