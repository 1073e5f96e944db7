/*
 * Shows up to four newspaper pages, each in its own web view inside a ViewFlipper, below a top bar
 * with refresh, back and avatar controls. onCreateView builds everything once, in a fixed order:
 * it reads the base URL and string resources, inflates the layout, and then calls initArguments,
 * init and initTop, because init branches on showBack and initTop uses the views that init looks
 * up. loadPaper creates each web view and ties its page callbacks to the tips helper of the same
 * slot, so the loading overlay that init or onClick shows is hidden when the page finishes, or
 * turned into an error. The tab buttons and the refresh button act on the flipper's displayed
 * child, and the shared key listener walks back through that child's history. onResume reloads the
 * main page after a date change and redraws the avatar when the login state or photo changes,
 * while onDestroy detaches and destroys each web view.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.NewsPaperBackEvent;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewspaperFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Main paper at index 0 of webViewFlipper; init creates it through loadPaper and onDestroy
     * sets it to null.
     */
    public X5WebView mainWebView;
    /**
     * Second paper at index 1; it is created only when hasSecondPaper is true and stays null
     * otherwise.
     */
    public X5WebView sxdsWebView;
    public X5WebView thirdWebView;
    public X5WebView fourthWebView;
    /**
     * Full address of the main paper (base URL followed by the newspaper_url string), set in
     * onCreateView; loads of the main paper are skipped while it is empty.
     */
    public String newspaperUrl = "";
    /**
     * Starts as the title argument and is replaced by each non-empty title that any paper reports,
     * so it holds the latest title from whichever web view reported last.
     */
    public String pageTitle = "";
    /**
     * Login state seen last; onResume compares it with the stored state to decide whether the
     * avatar must be redrawn.
     */
    public boolean loggedIn = false;
    /**
     * Photo address seen last, compared in onResume with the stored photo to detect a changed
     * avatar.
     */
    public String photoUrl = "";
    public ImageView userHeadIcon;
    public TextView titleView;
    /**
     * Read from the isShowBack argument; when true, the back button and a black title are shown
     * instead of the immersive paper head.
     */
    public boolean showBack;
    /**
     * True when the sec_newspaper_url string is non-empty; it gates the tab bar and the creation
     * of the second, third and fourth papers.
     */
    public boolean hasSecondPaper = false;
    /**
     * Holds the container of the paper that loadPaper created last; each call overwrites it.
     */
    public ViewGroup webContainer;
    public ImageView refreshButton;
    public LinearLayout paperHead;
    public ImageView backButton;
    /**
     * This listener is shared by every paper and walks back through the history of the paper
     * currently shown, only on key-down. It returns false otherwise, so the back key passes on to
     * the host.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // The array order matches the flipper indexes, so displayed child 2 picks
                // thirdWebView; a slot with no paper is null and fails the check below.
                X5WebView current = new X5WebView[]{mainWebView, sxdsWebView, thirdWebView,
                        fourthWebView}[webViewFlipper.getDisplayedChild()];
                if (keyCode == KeyEvent.KEYCODE_BACK && current != null && current.canGoBack()) {
                    current.goBack();
                    return true;
                }
            }
            return false;
        }
    };
    /**
     * One overlay helper per paper, each created right after its web view so that the page
     * callbacks in loadPaper can reach it.
     */
    public TipsHelper mainTipsHelper;
    public TipsHelper sxdsTipsHelper;
    public TipsHelper thirdTipsHelper;
    public TipsHelper fourthTipsHelper;
    public ViewFlipper webViewFlipper;
    public ImageView hnrbButton;
    public ImageView sxdsButton;
    public ImageView readerButton;
    public ImageView thirdButton;
    public ImageView fourthButton;
    public LinearLayout switchLayout;
    public RelativeLayout readerLayout;
    /**
     * Bridge of the paper created last; each loadPaper call replaces this field, while each web
     * view keeps the instance registered on it.
     */
    public JSObject jsObject ;
    public TextView messageNum;
    public TextView messageRedDot;

    /**
     * 上次检查时的日期（yyyyMMdd），日期变化后重新加载报纸首页
     */
    public int lastDate;

    /**
     * 日期变化后重新加载报纸首页
     */
    public final void reloadData() {
        try {
            // A yyyyMMdd string read as a number grows with the date, because year, month and day
            // fill ever less significant digits, so a plain integer comparison finds a later day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String nowTime = sdf.format(new Date(System.currentTimeMillis()));
            int nowDate = Integer.parseInt(nowTime);
            // Nothing reloads on the first call or on the same day, and a clock moved backwards
            // only lowers the stored date.
            if (lastDate != 0 && nowDate > lastDate) {
                if (!TextUtils.isEmpty(newspaperUrl)) {
                    mainTipsHelper.showLoading(true);
                    mainWebView.loadUrl(newspaperUrl);
                }
            }
            // Recorded after every successful parse, so the next onResume compares against today.
            lastDate = nowDate;
        } catch (Exception e) {
            // A failure in formatting or parsing is printed and leaves lastDate unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Reads isShowBack with false as the default; it dereferences getArguments without a check, so
     * the fragment needs an arguments bundle, and it must run before init, which branches on
     * showBack.
     */
    public final void initArguments() {
        Bundle bundle = getArguments();
        showBack = bundle.getBoolean("isShowBack",false);
    }
    /**
     * With has_pager_head false the avatar is made invisible; otherwise it is shown only when
     * there is no back button, and its image is loaded either way. It needs userHeadIcon from
     * init.
     */
    public final void initTop() {
        if(!getResources().getBoolean(R.bool.has_pager_head)){
            userHeadIcon.setVisibility(View.INVISIBLE);
        }else {
            if (!showBack) {
                userHeadIcon.setVisibility(View.VISIBLE);
            }
            initUserHead();
        }
    }

    /**
     * 创建报纸版面的WebView并放入对应容器
     */
    public final X5WebView loadPaper(final int webId) {
        // The container id also serves as the slot key in the callbacks below.
        webContainer = (ViewGroup) contentView.findViewById(webId);

        final X5WebView webView = new X5WebView(getContext(), null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Each paper gets its own bridge bound to its own web view, exposed to page scripts under
        // the name vmobile.
        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");
        // Focus lets this web view receive key events, so the shared keyListener can handle the
        // back key.
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // webId is captured per web view, so each callback clears only the overlay of its
                // own slot.
                if (webId == R.id.webView) {
                    mainTipsHelper.hideLoading();
                } else if (webId == R.id.sxds_webView) {
                    sxdsTipsHelper.hideLoading();
                } else if (webId == R.id.third_webView) {
                    thirdTipsHelper.hideLoading();
                } else if (webId == R.id.fourth_webView) {
                    fourthTipsHelper.hideLoading();
                }
                // Every page finish stops the timing started in onCreateView, as long as mContext
                // is set.
                if (mContext != null) {
                    Monitor.getInstance().stopTiming("newspager_responsetime");
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Unlike onPageFinished, this chain sends any id other than the main, third and
                // fourth ids to the second paper's helper.
                if (webId == R.id.webView) {
                    mainTipsHelper.showError(true, s);
                } else if (webId == R.id.third_webView) {
                    thirdTipsHelper.showError(true, s);
                } else if (webId == R.id.fourth_webView) {
                    fourthTipsHelper.showError(true, s);
                } else {
                    sxdsTipsHelper.showError(true, s);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            //Android alert和confirm弹出后调用此处

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Empty titles are ignored, so a blank report never erases the last title.
                if (!TextUtils.isEmpty(s)) {
                    pageTitle = s;
                }
            }
        });

        return webView;
    }

    /**
     * tab的点击效果
     * 用以选择内容的显示
     */
    public final void setTabSelection(int selectId) {
        // Each of the five buttons is checked on its own, so the button whose id matches gets its
        // checked image and the others get their unchecked images; an id that matches none leaves
        // all five unchecked.
        if (hnrbButton.getId() == selectId) {
            hnrbButton.setBackgroundResource(R.mipmap.hnrb_checked);
        } else {
            hnrbButton.setBackgroundResource(R.mipmap.hnrb_unchecked);
        }
        if (sxdsButton.getId() == selectId) {
            sxdsButton.setBackgroundResource(R.mipmap.sec_newspaper_checked);
        } else {
            sxdsButton.setBackgroundResource(R.mipmap.sec_newspaper_unchecked);
        }
        if (readerButton.getId() == selectId) {
            readerButton.setBackgroundResource(R.mipmap.reader_checked);
        } else {
            readerButton.setBackgroundResource(R.mipmap.reader_unchecked);
        }
        if (thirdButton.getId() == selectId) {
            thirdButton.setBackgroundResource(R.mipmap.third_newspaper_checked);
        } else {
            thirdButton.setBackgroundResource(R.mipmap.third_newspaper_unchecked);
        }
        if (fourthButton.getId() == selectId) {
            fourthButton.setBackgroundResource(R.mipmap.fourth_newspaper_checked);
        } else {
            fourthButton.setBackgroundResource(R.mipmap.fourth_newspaper_unchecked);
        }
    }

    /**
     * 加载头像
     */
    public final void initUserHead() {
        // When logged in, the photo is read again from preferences, which also refreshes photoUrl
        // for onResume, and Glide draws it cropped to a circle; when logged out, resource 0 clears
        // the image.
        if (loggedIn) {
            photoUrl = SharedPreferencesTools.getUserInfo("photo");
            Glide.with(this).load(photoUrl)
                    .apply(new RequestOptions().transform(new CircleTransform(getActivity())))
                    .into(userHeadIcon);

        } else {
            userHeadIcon.setImageResource(0);
        }
    }

    /**
     * Looks up the views, picks one of two top bar variants, and then builds the main paper and,
     * if hasSecondPaper is true, the other papers; it must run after contentView is inflated and
     * after initArguments.
     */
    public final void init() {
        hnrbButton = (ImageView) contentView.findViewById(R.id.hnrb_btn);
        hnrbButton.setOnClickListener(this);
        sxdsButton = (ImageView) contentView.findViewById(R.id.sxdsb_btn);
        sxdsButton.setOnClickListener(this);
        readerButton = (ImageView) contentView.findViewById(R.id.reader_btn);
        readerButton.setOnClickListener(this);
        thirdButton = (ImageView) contentView.findViewById(R.id.third_btn);
        thirdButton.setOnClickListener(this);
        fourthButton = (ImageView) contentView.findViewById(R.id.fourth_btn);
        fourthButton.setOnClickListener(this);
        messageNum = (TextView) contentView.findViewById(R.id.message_num);
        messageRedDot = (TextView) contentView.findViewById(R.id.message_red_dot);

        final ViewFlipper viewFlipper = (ViewFlipper) contentView.findViewById(R.id.top_bar_vf);
        // The listener calls below use refreshButton, backButton and userHeadIcon, which are found
        // only inside this branch, so the layout has to contain top_bar_vf.
        if(viewFlipper != null ){
            // Child 0 is the avatar-left variant and is also used whenever a back button is shown;
            // child 1 uses the ids ending in _r. onClick accepts the ids of both variants.
            if(getResources().getBoolean(R.bool.AvatarOnTheLeft)|| showBack){
                viewFlipper.setDisplayedChild(0);
                refreshButton = (ImageView) contentView.findViewById(R.id.iv_refresh);
                backButton = (ImageView) contentView.findViewById(R.id.common_back_iv);
                titleView = (TextView) contentView.findViewById(R.id.fragment_newspaper_title);
                userHeadIcon = (ImageView) contentView.findViewById(R.id.common_user_head_iv);
            }else {
                viewFlipper.setDisplayedChild(1);
                refreshButton = (ImageView) contentView.findViewById(R.id.iv_refresh_r);
                backButton = (ImageView) contentView.findViewById(R.id.common_back_iv_r);
                titleView = (TextView) contentView.findViewById(R.id.fragment_newspaper_title_r);
                userHeadIcon = (ImageView) contentView.findViewById(R.id.common_user_head_iv_r);
            }
        }


        paperHead = (LinearLayout) contentView.findViewById(R.id.fragment_paper_head);
        userHeadIcon.setOnClickListener(this);
        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        switchLayout = (LinearLayout) contentView.findViewById(R.id.switch_layout);
        webViewFlipper = (ViewFlipper) contentView.findViewById(R.id.webview_vf);
        readerLayout = (RelativeLayout) contentView.findViewById(R.id.reader_layout);
        if (ComposeBaseApplication.userCenterEnabled) {
            readerLayout.setVisibility(View.VISIBLE);
        }

        if (showBack) {
            backButton.setVisibility(View.VISIBLE);
            titleView.setTextColor(getResources().getColor(R.color.black));
        }else {
            paperHead.setVisibility(View.VISIBLE);
            // The immersive status bar setup is applied only to the layout without a back button.
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.fragment_paper_main));
        }

        mainWebView = loadPaper(R.id.webView);
        // The helper's retry reloads the page the web view already holds, not newspaperUrl.
        mainTipsHelper = new DefaultTipsHelper(getContext(), mainWebView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                mainWebView.reload();
            }
        });
        mainWebView.setOnKeyListener(keyListener);
        // An empty newspaperUrl leaves the main paper blank and without a loading overlay.
        if (!TextUtils.isEmpty(newspaperUrl)) {
            mainTipsHelper.showLoading(true);
            mainWebView.loadUrl(newspaperUrl);
        }


        if (hasSecondPaper) {
            //存在第二版，显示tab切换按钮
            switchLayout.setVisibility(View.VISIBLE);
            sxdsWebView = loadPaper(R.id.sxds_webView);
            sxdsTipsHelper = new DefaultTipsHelper(getContext(), sxdsWebView, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    sxdsWebView.reload();
                }
            });
            sxdsWebView.setOnKeyListener(keyListener);
            // The overlay of the second paper is shown now, but its page loads only when its tab
            // is first selected in onClick.
            sxdsTipsHelper.showLoading(true);
            // The third and fourth papers, and their tab layouts, exist only when their URL
            // strings are non-empty.
            if (!TextUtils.isEmpty(mContext.getString(R.string.third_newspaper_url))) {
                thirdWebView = loadPaper(R.id.third_webView);
                thirdTipsHelper = new DefaultTipsHelper(getContext(), thirdWebView, new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        thirdWebView.reload();
                    }
                });
                thirdWebView.setOnKeyListener(keyListener);
                thirdTipsHelper.showLoading(true);
                if (!mContext.getString(R.string.third_newspaper_url).isEmpty()) {
                    // Like newspaperUrl, this address is the base URL followed by the resource
                    // path.
                    thirdWebView.loadUrl(KotlinCoroutineBaseNetworkApi.getBaseUrl() + mContext.getString(R.string.third_newspaper_url));
                }
                contentView.findViewById(R.id.third_layout).setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(mContext.getString(R.string.fourth_newspaper_url))) {
                fourthWebView = loadPaper(R.id.fourth_webView);
                fourthTipsHelper = new DefaultTipsHelper(getContext(), fourthWebView, new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        fourthWebView.reload();
                    }
                });
                fourthWebView.setOnKeyListener(keyListener);
                fourthTipsHelper.showLoading(true);
                if (!mContext.getString(R.string.fourth_newspaper_url).isEmpty()) {
                    fourthWebView.loadUrl(KotlinCoroutineBaseNetworkApi.getBaseUrl() + mContext.getString(R.string.fourth_newspaper_url));
                }
                contentView.findViewById(R.id.fourth_layout).setVisibility(View.VISIBLE);
            }

            // 默认选中第一个报纸tab
            setTabSelection(R.id.hnrb_btn);
            // webViewFlipper children are addressed by index: 0 for the main paper, 1 for the
            // second, 2 and 3 for the third and fourth tabs.
            webViewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The avatar ids of both top bar variants lead here: with the user center enabled it opens
        // the center and logs an event; otherwise it opens the login.
        if (id == R.id.common_user_head_iv || id == R.id.common_user_head_iv_r) {
            if (ComposeBaseApplication.userCenterEnabled) {
                VocServiceLoader.load(ILoginService.class).openUserCenter(this.getContext());
                Monitor.getInstance().onEvent("newspaper_headportrait");
            } else {
                VocServiceLoader.load(ILoginService.class).login(this.getContext());
            }
        } else if (id == R.id.iv_refresh || id == R.id.iv_refresh_r) {
            // The visible container picks the paper to reload with its own URL.
            if (webViewFlipper.getCurrentView().getId() == R.id.webView) {
                //刷新当前界面
                if (!TextUtils.isEmpty(newspaperUrl)) {
                    // The main paper reloads its fixed address, not the page it has navigated to.
                    mainTipsHelper.showLoading(true);
                    mainWebView.loadUrl(newspaperUrl);
                    Monitor.getInstance().onEvent("newspaper_refresh");
                }
            } else if (webViewFlipper.getCurrentView().getId() == R.id.third_webView) {
                thirdTipsHelper.showLoading(true);
                thirdWebView.loadUrl(KotlinCoroutineBaseNetworkApi.getBaseUrl() + this.mContext.getString(R.string.third_newspaper_url));
                Monitor.getInstance().onEvent("newspaper_refresh");
            } else if (webViewFlipper.getCurrentView().getId() == R.id.fourth_webView) {
                fourthTipsHelper.showLoading(true);
                fourthWebView.loadUrl(KotlinCoroutineBaseNetworkApi.getBaseUrl() + this.mContext.getString(R.string.fourth_newspaper_url));
                Monitor.getInstance().onEvent("newspaper_refresh");
            } else {
                sxdsTipsHelper.showLoading(true);
                sxdsWebView.loadUrl(KotlinCoroutineBaseNetworkApi.getBaseUrl() + this.mContext.getString(R.string.sec_newspaper_url));
                Monitor.getInstance().onEvent("newspaper_refresh");
            }
        } else if (id == R.id.hnrb_btn) {
            setTabSelection(R.id.hnrb_btn);
            webViewFlipper.setDisplayedChild(0);
        } else if (id == R.id.sxdsb_btn) {
            setTabSelection(R.id.sxdsb_btn);
            // The second paper loads lazily, only while it has no URL yet and only if
            // sec_newspaper_url is set, so later visits keep its page and history.
            if (TextUtils.isEmpty(sxdsWebView.getUrl())) {
                if (!this.mContext.getString(R.string.sec_newspaper_url).isEmpty()) {
                    sxdsWebView.loadUrl(KotlinCoroutineBaseNetworkApi.getBaseUrl() + this.mContext.getString(R.string.sec_newspaper_url));
                }
            }
            webViewFlipper.setDisplayedChild(1);
        } else if (id == R.id.third_btn) {
            setTabSelection(R.id.third_btn);
            // No load is needed here, since init already loaded the third and fourth papers.
            webViewFlipper.setDisplayedChild(2);
        } else if (id == R.id.fourth_btn) {
            setTabSelection(R.id.fourth_btn);
            webViewFlipper.setDisplayedChild(3);
        } else if (id == R.id.common_back_iv) {
            // Back does not close anything here; it posts a NewsPaperBackEvent on the bus for any
            // subscriber to handle.
            RxBus.getInstance().post(new NewsPaperBackEvent());
        } else if (id == R.id.reader_btn) {
            SPIInstance.getNewsService().openColumn(false,"读者","5647","","","5664",-1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Timing starts before any view exists and is stopped in the onPageFinished of loadPaper.
        Monitor.getInstance().startTiming("newspager_responsetime", null);

        // Login state and photo are read on each call, so onResume compares against the values of
        // the latest view creation.
        loggedIn = SharedPreferencesTools.isLoggedIn();
        photoUrl = SharedPreferencesTools.getUserInfo("photo");

        // The view is built only once; a later onCreateView returns the same contentView with its
        // live web views.
        if (contentView == null) {
            Bundle fragmentTag = getArguments();
            hasSecondPaper = !mContext.getString(R.string.sec_newspaper_url).isEmpty();
            newspaperUrl = KotlinCoroutineBaseNetworkApi.getBaseUrl() + getString(R.string.newspaper_url);
            // The title argument is read without a null check on the bundle, the same precondition
            // as initArguments.
            pageTitle = fragmentTag.getString("title");

            contentView = inflater.inflate(R.layout.fragment_newspaper, container, false);
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));

            initArguments();
            init();
            initTop();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Every paper's web view leaves its own container and is destroyed; the references are
        // cleared so a repeated onDestroy does not destroy them twice.
        for (X5WebView webView : new X5WebView[]{mainWebView, sxdsWebView, thirdWebView, fourthWebView}) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            }
        }
        mainWebView = sxdsWebView = thirdWebView = fourthWebView = null;
    }


    @Override
    public void onResume() {
        // Runs reloadData first, then redraws the avatar only when has_pager_head is set and the
        // login state or stored photo differs from the remembered one.
        super.onResume();
        reloadData();
        // 更换图标栏显示内容
        if(getResources().getBoolean(R.bool.has_pager_head)) {
            //登录状态变化的时候刷新头像
            if (loggedIn != SharedPreferencesTools.isLoggedIn() || !photoUrl.equals(SharedPreferencesTools.getUserInfo("photo"))) {
                // loggedIn is updated before initUserHead, which branches on it and refreshes
                // photoUrl, so the next onResume sees no change.
                loggedIn = SharedPreferencesTools.isLoggedIn();
                //更换头像
                initUserHead();
            }
        }
    }

}
