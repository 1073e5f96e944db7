// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** The user drags the footer up; percent is offset / height. */
    void onPulling(float percent, int offset, int height, int extendHeight);
}
