/*
 * Sets window and system UI flags so the activity draws behind a transparent status bar, then can
 * pad a top view by the status bar height read from the platform dimen resource. The fragment
 * variant always uses dark icons and applies the padding.
 */
package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：内容画到状态栏下面，顶部view留出状态栏的高度
 */
public class ImmersedStatusbarUtils {

    /**
     * @param isLightStatusBar 浅色状态栏（深色图标）
     * @param isFullScreen     内容铺满状态栏，顶部view不留出状态栏高度
     * @param topView          顶部的view，为它加上状态栏高度的上边距
     */
    public static void initAfterSetContentViewForActivity(Activity activity, boolean isLightStatusBar, boolean isFullScreen, View topView) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be cleared, or setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
        // insets steady when the bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isLightStatusBar) {
            // Gives dark status bar icons; the flag takes effect only from API 23.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (!isFullScreen && topView != null) {
            // Top padding is set, not added, so a second call does not double it, but any existing
            // top padding is lost.
            topView.setPadding(topView.getPaddingLeft(), getStatusBarHeight(activity),
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    public static void initAfterSetContentViewForFragment(Activity activity, View topView) {
        initAfterSetContentViewForActivity(activity, true, false, topView);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the platform dimen is not found, which leaves no extra padding.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
