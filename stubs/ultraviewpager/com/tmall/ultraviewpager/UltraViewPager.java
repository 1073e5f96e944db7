// Stand-in for UltraViewPager (served only against the old support library): only the members this app uses.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The banner container; the app only keeps it as a binding field and calls none of its members. */
public class UltraViewPager extends RelativeLayout {
    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
