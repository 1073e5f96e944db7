/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * 屏幕宽度，单位px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
