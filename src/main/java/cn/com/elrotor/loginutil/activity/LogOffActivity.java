/*
 * Runs the account-deletion screen: a ViewFlipper whose first page holds the deletion terms in a
 * web view and an agreement checkbox that enables the Next button, and whose second page takes a
 * phone number and SMS code. Tapping the countdown label checks the phone and requests a code,
 * either directly or, when the app config's captcha switch is 1, after a captcha page that answers
 * through a VerifyEvent on RxBus. Both SMS outcomes start the one-second countdown on the shared
 * handler. The logoff button validates the fields and calls LoginUtil.logOff; success clears
 * stored user info, broadcasts logout events and closes the screen. RxBus is bound after init in
 * onCreate and unbound in onDestroy, where the pending countdown is also removed.
 */
package cn.com.elrotor.loginutil.activity;

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.WindowFlagConfig;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.loginutil.util.EditTextWatcherZh;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.VerifyEvent;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.RSAUtilsV2;
import cn.com.elrotor.mobile.common.utils.Tools;
import cn.com.elrotor.mobile.common.views.MyClickableSpan;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.tencent.smtt.sdk.WebSettings;
import com.umeng.socialize.UMShareAPI;

/**
 * All views and request state live in public fields so the anonymous listeners, observers and the
 * countdown runnable below can share them; init must run before any of them fire.
 */
public class LogOffActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public TextView titleText;
    public ImageView rightButton, backButton;
    public ViewFlipper flipper;
    public Animation shakeAnimation;
    public EditText phoneEdit, codeEdit;
    /**
     * 下一步注销按钮
     */
    public Button nextButton, logoffButton;
    public String userToken;
    public String phoneNumber;
    /**
     * Set to "1" by the register_countdown click and to "4" by the logoff_countdown click;
     * onVerifyEvent resends with whatever value the last click left here.
     */
    public String smsType = "1";
    public String verifyCode = "";
    public String unusedText;
    // 加密手机号码
    public String encryptedPhone = "";
    public ImageView phoneDeleteButton, codeDeleteButton;
    public TextView countdownText;
    // 控制执行倒数
    public Handler handler = new Handler();
    // 倒数秒数
    public int countdownSeconds = 60;
    // 同意协议
    public CheckBox agreeCheckBox;

    /**
     * The static getters below read the field at call time, so listeners created in init see the
     * views even if a field is assigned later in init.
     */
    public static Button getNextButton(LogOffActivity activity) {
        return activity.nextButton;
    }

    public static EditText getPhoneEdit(LogOffActivity activity) {
        return activity.phoneEdit;
    }

    public static EditText getCodeEdit(LogOffActivity activity) {
        return activity.codeEdit;
    }

    public static ImageView getPhoneDeleteButton(LogOffActivity activity) {
        return activity.phoneDeleteButton;
    }

    public static ImageView getCodeDeleteButton(LogOffActivity activity) {
        return activity.codeDeleteButton;
    }

    public static TextView getCountdownText(LogOffActivity activity) {
        return activity.countdownText;
    }

    /**
     * Closes this screen once a phone-binding flow reports success.
     */
    @Subscribe
    public void onBandPhoneEvent(BandPhoneEvent event) {
        if (event.success)
            finish();
    }

    /**
     * Only a login closes the screen here; the LoginEvent(false) posted by logoffObserver also
     * arrives but is ignored, and the screen finishes through onLogoffSuccess instead.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event.isLogin) {
            finish();
        }
    }

    /**
     * The captcha page reports back through this event; an empty ticket sends nothing, otherwise
     * the code request is repeated with the ticket and random string, using the phoneNumber and
     * smsType stored by the click that opened the captcha.
     */
    @Subscribe
    public void onVerifyEvent(VerifyEvent event) {
        if (!TextUtils.isEmpty(event.ticket))
            LoginUtil.sendSmsCode(this, smsType, phoneNumber, event.ticket, event.randStr, smsObserver);
    }

    /**
     * Success and failure both start the countdown, so the countdown label is disabled for the
     * full cycle even when the request failed.
     */
    public MvvmNetworkObserver<SMSCodePackage> smsObserver = new MvvmNetworkObserver<SMSCodePackage>() {
        @Override
        public void onSuccess(SMSCodePackage o, boolean isSucces) {
            LoginUtil.dismissLoading();
            MyToast.INSTANCE.show(o.message);
            handler.post(countdownRunnable);
        }

        @Override
        public void onFailure(ResponseThrowable responseThrowable) {
            MyToast.INSTANCE.show(responseThrowable.getMessage());
            LoginUtil.dismissLoading();
            handler.post(countdownRunnable);
        }
    };

    /**
     * Only a successful request ends in the local sign-out; a failed request shows the server
     * message and keeps the stored user and this screen.
     */
    public MvvmNetworkObserver logoffObserver = new MvvmNetworkObserver<VocBaseResponse>() {
        @Override
        public void onSuccess(VocBaseResponse o, boolean isSucces) {
            onLogoffSuccess();
        }

        @Override
        public void onFailure(ResponseThrowable responseThrowable) {
            LoginUtil.dismissLoading();
            MyToast.INSTANCE.show(responseThrowable.getMessage());
        }

        // User info is cleared before the events are posted, so any subscriber that reads the
        // stored user while handling them already sees the signed-out state.
        private void onLogoffSuccess() {
            LoginUtil.dismissLoading();
            SharedPreferencesTools.clearUserInfo(LogOffActivity.this);
            RxBus.getDefault().post(new LoginEvent(false));
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Monitor.getInstance().onEvent("activity_personal_center_logoff");
            LogOffActivity.this.finish();
        }
    };

    /**
     * The logoff_string resource must contain the marker; otherwise indexOf returns -1 and setSpan
     * rejects the range. The marker is six characters long, so a marker found at index 10 gives a
     * clickable span over 10 to 16 that opens the agreement page for this app's appid.
     */
    public final void initAgreement() {
        TextView tvAgreement = (TextView) this.findViewById(R.id.tvAgreement);
        String string = this.getResources().getString(R.string.logoff_string);

        String agreementMarker = "《注销协议》";
        int agreementStart = string.indexOf(agreementMarker);
        int agreementEnd = agreementStart + agreementMarker.length();
        SpannableString spannable = new SpannableString(string);
        MyClickableSpan agreementSpan = new MyClickableSpan("注销协议", KotlinCoroutineBaseNetworkApi.getBaseUrl() + "static/app/delete_account_agreement.html?appid=" + mContext.getResources().getString(R.string.appid));
        spannable.setSpan(agreementSpan, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass touches to the span, so the
        // agreement link would not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each view is null-checked so a layout without one of these ids still works; INVISIBLE hides
     * the right button but keeps its space in the bar.
     */
    public void initTopBar() {

        backButton = this.findViewById(R.id.top_left_btn);
        if (null != backButton) {
            backButton.setOnClickListener(this);
        }
        rightButton = this.findViewById(R.id.top_right_btn);
        if (null != rightButton) {
            rightButton.setVisibility(View.INVISIBLE);
        }
        titleText = this.findViewById(R.id.top_title_view);
        if (null != titleText) {
            titleText.setText("申请注销账号");
        }
    }

    /**
     * Reads both fields, then checks in order: empty phone, malformed phone, empty code. The first
     * failure shows a toast, focuses the field and shakes it, so shakeAnimation must already be
     * loaded by init.
     */
    @SuppressLint("NewApi")
    public final void doLogoff() {

        verifyCode = codeEdit.getText().toString();

        phoneNumber = phoneEdit.getText().toString();
        // Only the final else branch uses the encrypted value; it is computed before validation on
        // every call.
        encryptedPhone = RSAUtilsV2.encrypt(phoneNumber);

        if (phoneNumber == null || "".equals(phoneNumber)) {
            MyToast.INSTANCE.show("请输入手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnimation);
        } else if (!Tools.isMobileNumber(phoneNumber)) {
            MyToast.INSTANCE.show("请输入正确的手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnimation);
        } else if (verifyCode == null || "".equals(verifyCode)) {
            MyToast.INSTANCE.show("请输入验证码...");
            codeEdit.requestFocus();
            codeEdit.startAnimation(shakeAnimation);
        } else {

            // A plain number is sent when the global usePlainPhone flag or the isBenShiPin boolean
            // resource is true; otherwise the RSA-encrypted form goes to the server.
            if (ComposeBaseApplication.usePlainPhone || ComposeBaseApplication.context.getResources().getBoolean(R.bool.isBenShiPin)) {
                LoginUtil.logOff(this, verifyCode, phoneNumber, logoffObserver);
            } else {
                LoginUtil.logOff(this, verifyCode, encryptedPhone, logoffObserver);
            }

        }
    }

    /**
     * Order matters: agreeCheckBox must be found before its listener is attached, and
     * countdownText has no null check, so the layout must contain logoff_countdown.
     */
    public final void init() {

        // 标题栏
        initTopBar();
        initAgreement();
        flipper = (ViewFlipper) this.findViewById(R.id.vf_logoff);
        // Moving forward slides the next page in from the right while the current one leaves to
        // the left.
        flipper.setInAnimation(this, R.anim.anim_right_in);
        flipper.setOutAnimation(this, R.anim.anim_left_out);
        agreeCheckBox = findViewById(R.id.checkbox);

        X5WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the deletion-notice page loaded from the API base URL with
        // this app's appid.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(KotlinCoroutineBaseNetworkApi.getBaseUrl() + "static/app/delete_account.html?appid=" + mContext.getResources().getString(R.string.appid));

        shakeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.shake);

        phoneEdit = (EditText) this.findViewById(R.id.register_name);
        phoneDeleteButton = this.findViewById(R.id.register_name_delete);
        if (phoneEdit != null && phoneDeleteButton != null) {
            // onTextChanged only turns the delete icon on; afterTextChanged sets the final state,
            // so deleting the last character leaves the text empty and hides the icon.
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (!getPhoneEdit(LogOffActivity.this).getText().toString().isEmpty()
                            && phoneDeleteButton.getVisibility() == View.GONE)
                        phoneDeleteButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (getPhoneEdit(LogOffActivity.this).getText().toString().isEmpty())
                        phoneDeleteButton.setVisibility(View.GONE);
                    else
                        phoneDeleteButton.setVisibility(View.VISIBLE);
                }
            });
        }
        nextButton = (Button) this.findViewById(R.id.next_btn);
        // The Next button follows the checkbox; its state before the first toggle comes from the
        // layout.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {   //没同意协议
                    getNextButton(LogOffActivity.this).setEnabled(false);
                } else {
                    getNextButton(LogOffActivity.this).setEnabled(true);
                }
            }
        });
        logoffButton = (Button) this.findViewById(R.id.logoff_btn);

        userToken = SharedPreferencesTools.getUserInfo("oauth_token");

        // 手机号码过滤
        if (phoneEdit != null) {
            EditTextWatcherZh editTextWatcherZh = new EditTextWatcherZh(null);
            phoneEdit.addTextChangedListener(editTextWatcherZh);
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        if (logoffButton != null) {
            logoffButton.setOnClickListener(this);
        }
        // 验证码
        codeEdit = (EditText) this.findViewById(R.id.register_ver_code);
        codeDeleteButton = this.findViewById(R.id.register_ver_code_delete);
        if (codeEdit != null && codeDeleteButton != null) {
            // Same show-and-hide rule for the code field's delete icon as for the phone field.
            codeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (!getCodeEdit(LogOffActivity.this).getText().toString().isEmpty()
                            && codeDeleteButton.getVisibility() == View.GONE)
                        codeDeleteButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (getCodeEdit(LogOffActivity.this).getText().toString().isEmpty())
                        codeDeleteButton.setVisibility(View.GONE);
                    else
                        codeDeleteButton.setVisibility(View.VISIBLE);
                }
            });
        }
        if (phoneDeleteButton != null) {
            phoneDeleteButton.setOnClickListener(this);
        }
        if (codeDeleteButton != null) {
            codeDeleteButton.setOnClickListener(this);
        }
        countdownText = (TextView) this.findViewById(R.id.logoff_countdown);
        countdownText.setOnClickListener(this);

    }

    /**
     * For request 10005 with a result other than RESULT_OK, an editor with no pending changes is
     * committed to the USERINFO preferences, so stored values stay as they were. Every result is
     * then forwarded to the share SDK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10005) {
            if (resultCode != RESULT_OK) {
                SharedPreferences sp = getSharedPreferences("USERINFO", 0);
                sp.edit().commit();
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches on view id; whichever branch runs, the soft keyboard is hidden at the end.
     */
    @Override
    public void onClick(View v) {
        int view_id = v.getId();

        if (view_id == R.id.top_left_btn) {
            onBackPressed();
        } else if (view_id == R.id.register_countdown) {
            phoneNumber = phoneEdit.getText().toString();
            if (phoneNumber == null || "".equals(phoneNumber)) {
                MyToast.INSTANCE.show("请输入手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnimation);
            } else if (!Tools.isMobileNumber(phoneNumber)) {
                MyToast.INSTANCE.show("请输入正确的手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnimation);
            } else {
                // With captcha switch 1 the captcha page opens and the request waits for
                // onVerifyEvent; a null config, a null switch or any other value sends at once
                // with an empty ticket and random string.
                smsType = "1";
                //注册发送验证码需要判断全局配置里的是否开启图形验证码
                if (AppConfigInstance.INSTANCE.getAppConfigData() != null)
                    if (AppConfigInstance.INSTANCE.getAppConfigData().getCaptcha_switch() != null)
                        if (AppConfigInstance.INSTANCE.getAppConfigData().getCaptcha_switch() == 1) {
                            // phoneNumber and smsType are already stored at this point, which
                            // onVerifyEvent relies on when the captcha completes.
                            SPIInstance.INSTANCE.getWebViewService().openUrl(ComposeBaseApplication.context, KotlinCoroutineBaseNetworkApi.getBaseUrl() + "app-captcha.html");
                        } else {
                            LoginUtil.sendSmsCode(this, smsType, phoneNumber, "", "", smsObserver);
                        }
                    else {
                        LoginUtil.sendSmsCode(this, smsType, phoneNumber, "", "", smsObserver);
                    }
                else {
                    LoginUtil.sendSmsCode(this, smsType, phoneNumber, "", "", smsObserver);
                }
            }
        } else if (view_id == R.id.register_name_delete) {
            if (phoneEdit != null) {
                phoneEdit.setText("");
                phoneDeleteButton.setVisibility(View.GONE);
            }
        } else if (view_id == R.id.register_ver_code_delete) {
            if (phoneEdit != null) {
                codeEdit.setText("");
                codeDeleteButton.setVisibility(View.GONE);
            }
        } else if (view_id == R.id.next_btn) {
            // Next only moves from the first page to the second; on the second page it does
            // nothing.
            if (flipper.getDisplayedChild() == 0)
                flipper.setDisplayedChild(1);
        } else if (view_id == R.id.logoff_countdown) {
            phoneNumber = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                MyToast.INSTANCE.show("请输入手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnimation);
            } else if (!Tools.isMobileNumber(phoneNumber)) {
                MyToast.INSTANCE.show("请输入正确的手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnimation);
            } else {
                // The logoff countdown requests codes of type "4", unlike the "1" used by the
                // register_countdown branch; the captcha rule is the same.
                smsType = "4";
                //注册发送验证码需要判断全局配置里的是否开启图形验证码
                if (AppConfigInstance.INSTANCE.getAppConfigData() != null)
                    if (AppConfigInstance.INSTANCE.getAppConfigData().getCaptcha_switch() != null)
                        if (AppConfigInstance.INSTANCE.getAppConfigData().getCaptcha_switch() == 1) {
                            SPIInstance.INSTANCE.getWebViewService().openUrl(ComposeBaseApplication.context, KotlinCoroutineBaseNetworkApi.getBaseUrl() + "app-captcha.html");
                        } else {
                            LoginUtil.sendSmsCode(this, smsType, phoneNumber, "", "", smsObserver);
                        }
                    else {
                        LoginUtil.sendSmsCode(this, smsType, phoneNumber, "", "", smsObserver);
                    }
                else {
                    LoginUtil.sendSmsCode(this, smsType, phoneNumber, "", "", smsObserver);
                }

            }
        } else if (view_id == R.id.logoff_btn) {
            doLogoff();
        }
        CommonTools.hideSoftInput(v);
    }

    /**
     * The counter is decremented before the test. Starting from 60, the first run shows "(59s)"
     * and disables the label; one second after showing "(0s)" the count drops to -1, resets to 60,
     * re-enables the label and shows the retry text, about 60 seconds after the first tick.
     */
    public Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            // 一秒执行一次
            if (--countdownSeconds >= 0) {
                if (countdownText.isEnabled())
                    countdownText.setEnabled(false);
                countdownText.setText("(" + countdownSeconds + "s)");
                // 循环执行
                handler.postDelayed(this, 1000);
            } else {
                countdownSeconds = 60;
                if (!countdownText.isEnabled())
                    countdownText.setEnabled(true);
                countdownText.setText("重新获取");
            }
        }
    };

    /**
     * Window flags are applied before the content view; init runs before bindRxBus so events only
     * arrive once all fields are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowFlagConfig.apply(this);
        setContentView(R.layout.logoff_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.activiy_logoff_main));
        init();
        //  绑定观察者
        bindRxBus();
    }

    /**
     * Removing the pending runnable stops the countdown from touching views after the activity is
     * destroyed; LoginUtil is released and RxBus unbound at the same point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownRunnable);
        LoginUtil.release();
        unBindRxBus();
    }
}
