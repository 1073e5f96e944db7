/*
 * Shows one web page, taken from the "url" argument, in an X5WebView inside a pull-to-refresh
 * layout. Pulling down, or the tips retry, loads the same url again. The spinner stops in the
 * client's onPageFinished, or at once when there is no url. The web view is paused and resumed as
 * the fragment pauses, hides or changes pager visibility.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.BaseBundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class MediaWebPageFragment extends BaseMvpFragment {
    public X5WebView webView;
    public String url;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void init() {
        webView = (X5WebView) findViewById(R.id.webView);
        // Order matters: initWebView sets refreshLayout, which loadArguments passes to initTips,
        // and loadPage needs the url that loadArguments reads.
        initWebView();
        loadArguments();
        loadPage();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_media_web_page;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadPage();
        // With an empty url loadPage loads nothing, so no onPageFinished callback would arrive to
        // stop the spinner.
        if (TextUtils.isEmpty(url)) {
            refreshLayout.finishRefresh();
        }
    }

    public final void initWebView() {
        refreshLayout = contentView.findViewById(R.id.web_page_smartLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failUrl) {
                super.onReceivedError(webView, errorCode, description, failUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
    }

    public final void loadArguments() {
        // Without arguments, url stays null and no tips helper is set up, so loadPage does
        // nothing.
        BaseBundle arguments = getArguments();
        if (null != arguments) {
            url = arguments.getString("url", "");
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadPage();
                }
            });
        }
    }

    public final void loadPage() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // Hiding goes through this fragment's own onPause and onResume, so the web view pauses and
        // resumes with it.
        if (isHidden) onPause();
        else onResume();
        super.onHiddenChanged(isHidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before init has created the web view, hence the null check.
        if (webView != null) {
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }
    }
}
