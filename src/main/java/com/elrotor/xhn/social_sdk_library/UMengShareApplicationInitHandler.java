/*
 * Normalizes the app id read from resources: null or empty gives an empty string, anything else is
 * trimmed.
 */
package com.elrotor.xhn.social_sdk_library;

import android.text.TextUtils;

/**
 * 分享SDK用到的第三方平台配置
 */
public class UMengShareApplicationInitHandler {

    /**
     * 资源里的微信appid，去掉首尾空白
     */
    public static String resolveAppId(String appId) {
        return TextUtils.isEmpty(appId) ? "" : appId.trim();
    }
}
