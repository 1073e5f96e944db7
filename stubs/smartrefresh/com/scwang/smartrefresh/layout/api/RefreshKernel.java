// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Handed to headers and footers in onInitialized; they call nothing on it here. */
public interface RefreshKernel {
}
