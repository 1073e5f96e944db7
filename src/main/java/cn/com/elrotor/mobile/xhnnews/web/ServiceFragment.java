/*
 * Shows a web page in an X5WebView under a top bar with an avatar, back, refresh and title.
 * onCreateView reads login state and arguments, then picks the URL: the "url" argument, otherwise
 * the base URL plus a special-topic path when "isDingzhi" is set, otherwise the base URL plus a
 * string resource. It inflates the view once and caches it in contentView, then init wires the
 * views, builds the web view and the tips helper, and starts loading. tipsHelper carries the
 * loading state: showLoading before a load or refresh, hideLoading when a page finishes, and
 * showError on a load error. onResume reloads the avatar when the stored login state or photo has
 * changed, and onDestroy tears down the web view.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.services.loginutil.BackEvent;
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

/**
 * 服务页网页fragment
 */

public class ServiceFragment extends BaseFragment implements View.OnClickListener {
    public String url = "";
    public ViewGroup webContainer;
    public X5WebView webView;
    public JSObject jsObject;
    public ImageView userHeadIcon;
    public ImageView backIcon;
    public ImageView refreshIcon;
    public TextView titleView;
    public TextView messageNum;
    public TextView messageRedDot;
    public TipsHelper tipsHelper;
    public String title = "";
    /**
     * isLogin and photoUrl hold the state the avatar was last drawn with. onResume compares them
     * with the stored values to decide whether to redraw.
     */
    public boolean isLogin = false;
    public String photoUrl = "";

    public boolean isCustomized = false; //是否是定制专题跳转

    /**
     * Needs the views found by init. When has_service_head is true, the avatar is shown and drawn,
     * and the back icon is hidden. Otherwise the avatar is hidden and the back icon shown. The
     * back icon is changed only when serviceBackEnabled is set; otherwise it is left as it is.
     */
    public final void updateHeadVisibility(){
        // 配置是否隐藏头像
        if (getResources().getBoolean(R.bool.has_service_head)) { // Run if has head
            userHeadIcon.setVisibility(View.VISIBLE);
            if (ComposeBaseApplication.serviceBackEnabled) {
                backIcon.setVisibility(View.GONE);
            }
            loadUserPhoto();
        } else {
            userHeadIcon.setVisibility(View.GONE);
            if (ComposeBaseApplication.serviceBackEnabled) {
                backIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initWebView() {
        // The container comes from contentView, so this runs only after inflation. The web view is
        // built in code and fills the container.
        webContainer = contentView.findViewById(R.id.webView);
        webView = new X5WebView(getContext(), null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        jsObject = new JSObject(webView);
        // Page JavaScript reaches jsObject under the name "vmobile".
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.requestFocus();
        webView.requestFocusFromTouch();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // tipsHelper is created in init after initWebView returns but before any loadUrl,
                // so it is set by the time page callbacks arrive.
                tipsHelper.hideLoading();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                tipsHelper.showError(true, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same web view and reported as handled, so
                // links never leave the page for another app. The request overload below does the
                // same.
                if (null != view) {
                    view.loadUrl(url);// 加载新的url
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (null != view) {
                    view.loadUrl(request.getUrl().toString());// 加载新的url
                }
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // Downloads are handed to any app that can view the link. A missing handler is
                // caught and printed, so the fragment does not crash.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(s)); // s为下载链接
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (!TextUtils.isEmpty(s)) {
                    // Only non-empty page titles replace the title field. titleView is set from
                    // this field only in init.
                    title = s;
                }
            }
        });
    }

    /**
     * Re-reads the stored photo into photoUrl so that the next onResume comparison uses what was
     * drawn. Logged-out users get an empty image (resource 0).
     */
    public final void loadUserPhoto() {
        if (isLogin) {
            photoUrl = SharedPreferencesTools.getUserInfo("photo");
            Glide.with(this).load(photoUrl).apply(new RequestOptions().transform(new CircleTransform(getActivity()))).into(userHeadIcon);
        } else {
            userHeadIcon.setImageResource(0);
        }
    }

    /**
     * Order matters: views and listeners first, then the web view, then tipsHelper, which wraps
     * webView, and only then the key listener and the first load.
     */
    public final void init() {
        userHeadIcon = contentView.findViewById(R.id.common_user_head_iv);
        backIcon = contentView.findViewById(R.id.common_back_iv);
        refreshIcon = contentView.findViewById(R.id.iv_refresh);
        titleView = contentView.findViewById(R.id.fragment_service_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        messageNum = contentView.findViewById(R.id.message_num);
        messageRedDot = contentView.findViewById(R.id.message_red_dot);

        userHeadIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);

        initWebView();


        tipsHelper = new DefaultTipsHelper(getContext(), webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.reload();
            }
        });
        webView.setOnKeyListener(backKeyListener);
        // With an empty url nothing is loaded and no loading state is shown.
        if (!TextUtils.isEmpty(url)) {
            tipsHelper.showLoading(true);
            webView.loadUrl(url);


        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_user_head_iv) {
            VocServiceLoader.load(ILoginService.class).openUserCenter(getContext());
            Monitor.getInstance().onEvent("service_headportrait");
        } else if (id == R.id.iv_refresh) {
            // A refresh shows the loading state again, and onPageFinished or onReceivedError then
            // clears or replaces it.
            tipsHelper.showLoading(true);
            Monitor.getInstance().onEvent("service_refresh");
            webView.reload();
        } else if (id == R.id.common_back_iv) {
            // The fragment does not navigate itself. It posts a BackEvent with isBack set on RxBus
            // for a subscriber to handle.
            BackEvent backEvent = new BackEvent();
            backEvent.isBack = true;
            RxBus.getInstance().post(backEvent);
        }
    }


    /**
     * Consumes only a back-key press while the web view has history, stepping back inside the
     * page. Any other key, key-up, or back with no history returns false, so normal back handling
     * goes on. The web view gets these keys because it requests focus in initWebView.
     */
    public View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read on every call, even when the cached view is returned below.
        isLogin = SharedPreferencesTools.isLoggedIn();
        photoUrl = SharedPreferencesTools.getUserInfo("photo");
        // Inflation, init and URL selection happen once per fragment instance. Later calls return
        // the same view, so the loaded page and its history are kept.
        if (contentView == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                title = bundle.getString("title", "");
                isCustomized = bundle.getBoolean("isDingzhi",false); //是专题跳转

                // May be null when the key is missing. TextUtils.isEmpty below treats null as
                // empty.
                url = bundle.getString("url");
            }
            //主页点击入口，定制专题
            if(TextUtils.isEmpty(url)){
                // Example: with no "url" argument and "isDingzhi" true, url becomes the base URL
                // followed by "portal/special/hecheng".
                if(isCustomized){
                    url = KotlinCoroutineBaseNetworkApi.getBaseUrl() + "portal/special/hecheng";
                }else{ //通用专题
                    url = KotlinCoroutineBaseNetworkApi.getBaseUrl() + getString(R.string.service_url);
                }
            }
            contentView = inflater.inflate(R.layout.fragment_service, container, false);
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));
            init();
            updateHeadVisibility();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView!=null) {
            // The web view is detached from its container before destroy, and the field is nulled
            // so a second call skips this block.
            webContainer.removeView(webView);
            webView.destroy();
            webView=null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mContext != null) {
            Monitor.getInstance().onPageEnd("tab_service_time");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getResources().getBoolean(R.bool.has_service_head)) {
            // Example: if the user logged in elsewhere, the stored login state is true while
            // isLogin is still false, so isLogin is updated and the avatar redrawn. A changed
            // stored photo URL triggers the same redraw.
            if (isLogin != SharedPreferencesTools.isLoggedIn() || !photoUrl.equals(SharedPreferencesTools.getUserInfo("photo"))) {
                isLogin = SharedPreferencesTools.isLoggedIn();
                loadUserPhoto();
            }
        }

        Monitor.getInstance().onPageStart("tab_service_time", null);
    }
}
