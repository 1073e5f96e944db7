// Stand-in for Umeng share (not served here): a plain stand-in that lets the code run; it calls nothing outside.
package com.umeng.socialize.media;

import android.content.Context;

/** A picture to share, by its url. */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
