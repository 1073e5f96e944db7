// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves: Translate moves it together with the content. */
public enum SpinnerStyle {
    Translate
}
