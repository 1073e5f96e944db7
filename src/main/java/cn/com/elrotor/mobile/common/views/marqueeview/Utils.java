/*
 * Converts pixels to sp by dividing by scaledDensity, so 30 px at 2.0 gives 15 sp.
 */
package cn.com.elrotor.mobile.common.views.marqueeview;

import android.content.Context;

public class Utils {

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
