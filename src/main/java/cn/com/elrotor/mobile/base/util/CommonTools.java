/*
 * Disables a view, then re-enables it by a task posted to that view after the delay; a null view
 * is ignored.
 */
package cn.com.elrotor.mobile.base.util;

import android.view.View;

public class CommonTools {

    /**
     * Delay in milliseconds.
     */
    private static final long ENABLE_DELAY = 1000;

    /**
     * 点击后让view暂时不可用，防止重复点击
     */
    public static void setEnableDelay(View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), ENABLE_DELAY);
    }
}
