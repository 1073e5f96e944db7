/*
 * A single shared instance that writes each event id and its parameter map to the debug log.
 */
package cn.com.elrotor.mobile.base.umeng;

import android.util.Log;

import java.util.Map;

/**
 * 统计事件上报（友盟统计不可用，这里只记日志）
 */
public class Monitor {

    private static final Monitor monitor = new Monitor();

    public static Monitor instance() {
        return monitor;
    }

    public void onEvent(String eventId, Map<String, String> params) {
        Log.d("Monitor", eventId + " " + params);
    }
}
