// Stand-in for Umeng share (not served here): a plain stand-in that lets the code run; it calls nothing outside.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** No share platform runs here, so no share is pending when an activity result comes back. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Hands a platform's result to the pending share; none is pending here, so nothing happens. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
