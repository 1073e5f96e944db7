// Stand-in for SmartRefreshHeader 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.TextRefreshView;

/** A header showing only a spinner while refreshing. */
public class MaterialHeader extends TextRefreshView implements RefreshHeader {
    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeView(titleText);
    }

    @Override
    protected String textOf(RefreshState state) {
        return null;
    }
}
