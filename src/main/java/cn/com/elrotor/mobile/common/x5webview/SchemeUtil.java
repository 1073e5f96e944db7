/*
 * Routes a URI by scheme. http and https go to the web view service's openUrl; any other scheme
 * becomes an ACTION_VIEW intent in a new task. When no app can handle that intent, the exception
 * is only printed.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.com.elrotor.mobile.common.services.SPIInstance;

/**
 * 按scheme打开链接：网页在应用内的WebPageActivity打开，其他scheme交给能处理它的应用
 */
public class SchemeUtil {

    public static void openUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            SPIInstance.getWebViewService().openUrl(context, uri.toString());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有应用能打开这个链接
            e.printStackTrace();
        }
    }
}
