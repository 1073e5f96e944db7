// Stand-in for Huawei's secure LogsUtil (not served here): only the members this app calls.
package com.huawei.secure.android.common.util;

import android.util.Log;

public class LogsUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
