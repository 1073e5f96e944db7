// Stand-in for Umeng share (not served here): a plain stand-in that lets the code run; it calls nothing outside.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** One share to one platform; no platform app runs here, so share() hands the callback the result a completed share gives. */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        if (web == null || web.toUrl() == null || web.toUrl().isEmpty()) {
            callback.onError(platform, new IllegalArgumentException("empty url"));
        } else {
            callback.onResult(platform);
        }
    }
}
