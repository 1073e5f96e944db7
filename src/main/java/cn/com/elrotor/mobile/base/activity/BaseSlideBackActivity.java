/*
 * Base activity that sets mContext and routes loading, error and empty states to a TipsHelper
 * created by initTips. It shows at most one progress dialog at a time, fills a shared title bar
 * and registers with RxBus on request. onDestroy dismisses the dialog and unregisters from RxBus
 * before the activity is torn down. Tip calls made before initTips do nothing.
 */
package cn.com.elrotor.mobile.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;

/**
 * 二级页面的基类：提示（加载中、出错、空数据）、加载对话框、通用标题栏、RxBus
 */
public class BaseSlideBackActivity extends AppCompatActivity {

    public Context mContext;
    /**
     * Null until initTips is called; every tip method below checks it.
     */
    private TipsHelper tips;
    /**
     * The dialog currently shown, or null.
     */
    private Dialog customDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the dialog is dismissed while the activity is still
        // alive.
        dismissCustomDialog();
        unBindRxBus();
        super.onDestroy();
    }

    /**
     * 子类按布局里一定有的view取用，不当作可空
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        // The annotation only declares intent; super still returns null for an id that is missing
        // from the layout.
        return super.findViewById(id);
    }

    /**
     * 通用标题栏：common_left返回、common_center标题、common_right右侧按钮，图标和文字为0时不设置
     */
    public void initCommonTitleBar(String title, int leftIconRes, int rightIconRes, int rightTextRes, int rightVisibility, View.OnClickListener listener) {
        // Any of the three views may be absent, hence the null and type checks. Left and right
        // taps reach the same listener, so it must tell them apart by view id.
        View left = findViewById(R.id.common_left);
        View center = findViewById(R.id.common_center);
        View right = findViewById(R.id.common_right);
        if (center instanceof TextView) {
            ((TextView) center).setText(title);
        }
        if (left != null) {
            // An icon value of 0 keeps the layout's icon.
            if (leftIconRes != 0 && left instanceof ImageView) ((ImageView) left).setImageResource(leftIconRes);
            left.setOnClickListener(listener);
        }
        if (right != null) {
            if (rightIconRes != 0 && right instanceof ImageView) ((ImageView) right).setImageResource(rightIconRes);
            // An ImageView is not a TextView, so for an image button only the icon applies.
            if (rightTextRes != 0 && right instanceof TextView) ((TextView) right).setText(rightTextRes);
            // Takes View.VISIBLE, INVISIBLE or GONE.
            right.setVisibility(rightVisibility);
            right.setOnClickListener(listener);
        }
    }

    public void initTips(View view, DefaultTipsHelper.RefreshListener refreshListener) {
        // Replaces any earlier helper.
        tips = new DefaultTipsHelper(this, view, refreshListener);
    }

    public void showLoading(boolean firstPage) {
        if (tips != null) tips.showLoading(firstPage);
    }

    public void hideLoading() {
        if (tips != null) tips.hideLoading();
    }

    public void showError(boolean firstPage) {
        if (tips != null) tips.showError(firstPage);
    }

    public void showError(boolean firstPage, String errorMessage) {
        if (tips != null) tips.showError(firstPage, errorMessage);
    }

    public void showEmpty() {
        if (tips != null) tips.showEmpty();
    }

    public void showCustomDialog(@StringRes int messageRes) {
        // Resolves the string and always makes the dialog cancelable.
        showCustomDialog(getString(messageRes), true);
    }

    /**
     * 加载对话框，cancelable为false时不能取消
     */
    public void showCustomDialog(String message, boolean cancelable) {
        // Dismisses any previous dialog first, so two dialogs never stack.
        dismissCustomDialog();
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        // Padding is in pixels, so it looks smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(this));
        TextView text = new TextView(this);
        text.setText(message);
        layout.addView(text);
        customDialog = new Dialog(this);
        customDialog.setContentView(layout);
        customDialog.setCancelable(cancelable);
        customDialog.show();
    }

    public void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a later dismiss call does nothing.
        customDialog = null;
    }

    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }

    public void unBindRxBus() {
        RxBus.getInstance().unregister(this);
    }
}
