/*
 * Signs a user in with a phone number and an SMS code. One button asks LoginUtil to send a code
 * for the typed number, and another passes the number and code to LoginUtil.login. Both requests
 * report back through the two observer fields, which show toasts. A successful login closes the
 * screen, and a failed one also writes the error into the result text. LoginUtil.release is called
 * when the activity is destroyed.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.widget.EditText;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.databinding.ActivityLoginBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * 手机号 + 短信验证码登录
 */
public class LoginActivity extends BaseSlideBackActivity {
    private EditText phoneEdit;
    private EditText codeEdit;
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        phoneEdit = findViewById(R.id.login_phone);
        codeEdit = findViewById(R.id.login_code);
        // The text is read when the button is tapped, so edits made after onCreate are used.
        findViewById(R.id.login_send_code).setOnClickListener(v ->
                LoginUtil.sendSmsCode(this, "1", phoneEdit.getText().toString(), "", "", smsObserver));
        findViewById(R.id.login_btn).setOnClickListener(v ->
                LoginUtil.login(this, phoneEdit.getText().toString(), codeEdit.getText().toString(), loginObserver));
    }

    /**
     * Field initializers run when the activity object is built, before onCreate, so both observers
     * exist by the time any button is tapped.
     */
    private final MvvmNetworkObserver<SMSCodePackage> smsObserver = new MvvmNetworkObserver<SMSCodePackage>() {
        @Override
        public void onSuccess(SMSCodePackage o, boolean isFromCache) {
            // Loading is dismissed on both outcomes of the code request.
            LoginUtil.dismissLoading();
            MyToast.INSTANCE.show("验证码已发送");
        }

        @Override
        public void onFailure(ResponseThrowable e) {
            LoginUtil.dismissLoading();
            MyToast.INSTANCE.show(e.getMessage());
        }
    };

    private final MvvmNetworkObserver<UserInfoPackage> loginObserver = new MvvmNetworkObserver<UserInfoPackage>() {
        @Override
        public void onSuccess(UserInfoPackage o, boolean isFromCache) {
            MyToast.INSTANCE.show("登录成功");
            finish();
        }

        @Override
        public void onFailure(ResponseThrowable e) {
            // A failure shows its message twice: in the result text view and as a toast.
            binding.tvResult.setText(e.getMessage());
            MyToast.INSTANCE.show(e.getMessage());
        }
    };

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, which then dismisses the base class dialog and unregisters
        // from RxBus.
        LoginUtil.release();
        super.onDestroy();
    }
}
