// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
    /** The user drags the header; percent is offset / height (may pass 1). */
    void onPulling(float percent, int offset, int height, int extendHeight);

    /** The header moves back after the user let go. */
    void onReleasing(float percent, int offset, int height, int extendHeight);
}
