/*
 * Builds an overlay with a loading spinner, error text and an empty image plus text over a content
 * view, and switches among them. The constructor builds the overlay and hides it. It then either
 * wraps the content view and overlay in a new FrameLayout at the same index with the same layout
 * params, or adds the overlay inside the content view. At most one tip is visible at a time,
 * because every show calls hideAll first, and each hide acts only when its own tip is the visible
 * one. A tap on the error tip runs the stored login action if one is set, otherwise the refresh
 * listener.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * 在内容view上面盖一层提示：加载中、出错（点击重试）、空数据
 */
public class DefaultTipsHelper implements TipsHelper {

    public interface RefreshListener {
        void callRefresh();
    }

    private final Context context;
    private final RefreshListener refreshListener;
    /**
     * 盖在内容上的提示层
     */
    public final FrameLayout tipsLayout;
    private final ProgressBar loadingView;
    private final TextView errorView;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    // 未登录时点出错提示去登录
    private Runnable loginAction;

    public DefaultTipsHelper(Context context, View view, RefreshListener refreshListener) {
        this.context = context;
        this.refreshListener = refreshListener;
        tipsLayout = new FrameLayout(context);
        // The clickable overlay absorbs touches, so content underneath cannot be tapped while a
        // tip is shown.
        tipsLayout.setClickable(true);
        tipsLayout.setVisibility(View.GONE);

        loadingView = new ProgressBar(context);
        tipsLayout.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        // The login action is copied before hideError, because hideAll clears the field.
        errorView.setOnClickListener(v -> {
            Runnable login = loginAction;
            hideError();
            if (login != null) {
                login.run();
            } else if (this.refreshListener != null) {
                this.refreshListener.callRefresh();
            }
        });
        tipsLayout.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyView.addView(emptyImage);
        TextView emptyText = new TextView(context);
        emptyText.setText(R.string.tips_empty);
        emptyView.addView(emptyText);
        tipsLayout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay starts hidden; nothing shows until a show method is called.
        hideAll();

        // 把内容view换成 内容+提示层 的FrameLayout；没有父布局或是ViewPager的页面时（页面不能换掉）提示层加到内容view里
        ViewGroup parent = (ViewGroup) view.getParent();
        // If the view is neither wrapped here nor a ViewGroup, the overlay is never attached and
        // no tip appears.
        if (parent != null && !(parent instanceof ViewPager)) {
            // Index and params are read before removal so the container takes the content view's
            // exact slot and size.
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout container = new FrameLayout(context);
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(tipsLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, params);
        } else if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(tipsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void hideAll() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        tipsLayout.setVisibility(View.GONE);
        // Every show and every effective hide clears the login action, so it lives only while the
        // login tip is up.
        loginAction = null;
    }

    private void show(View view) {
        hideAll();
        view.setVisibility(View.VISIBLE);
        tipsLayout.setVisibility(View.VISIBLE);
    }

    private void hide(View view) {
        // Hiding a tip that is not visible does nothing; for example, hideLoading leaves a visible
        // error tip in place.
        if (view.getVisibility() == View.VISIBLE) {
            hideAll();
        }
    }

    @Override
    public void showLoading(boolean firstPage) {
        // firstPage false does nothing.
        if (firstPage) {
            show(loadingView);
        }
    }

    @Override
    public void hideLoading() {
        hide(loadingView);
    }

    @Override
    public void showError(boolean firstPage) {
        showError(firstPage, null);
    }

    @Override
    public void showError(boolean firstPage, String errorMessage) {
        if (firstPage) {
            // Example: the message "timeout" gives two lines, the message and then the tips_error
            // string; an empty or null message shows only the tips_error string.
            errorView.setText(TextUtils.isEmpty(errorMessage) ? context.getString(R.string.tips_error)
                    : errorMessage + "\n" + context.getString(R.string.tips_error));
            show(errorView);
        } else {
            // A later-page failure hides only a loading tip and passes the message, which may be
            // null, to MyToast.
            hideLoading();
            MyToast.show(context, errorMessage);
        }
    }

    @Override
    public void hideError() {
        hide(errorView);
    }

    @Override
    public void showEmpty() {
        showEmpty(0);
    }

    @Override
    public void showEmpty(int imageResId) {
        emptyImage.setImageResource(imageResId);
        // Id 0 hides the image so only the text shows.
        emptyImage.setVisibility(imageResId == 0 ? View.GONE : View.VISIBLE);
        show(emptyView);
    }

    @Override
    public void hideEmpty() {
        hide(emptyView);
    }

    /**
     * 点击空数据提示时执行，null为不响应
     */
    public void setEmptyAction(Runnable emptyAction) {
        emptyView.setOnClickListener(emptyAction == null ? null : v -> emptyAction.run());
    }

    public void showNoLogin(Runnable loginAction) {
        errorView.setText(R.string.tips_no_login);
        show(errorView);
        // Stored after show, because show calls hideAll, which would clear it.
        this.loginAction = loginAction;
    }

    @Override
    public void setPaddingBottom(int paddingBottom) {
        // Replaces all overlay padding, so tips are centered in the area above the bottom inset.
        tipsLayout.setPadding(0, 0, 0, paddingBottom);
    }
}
