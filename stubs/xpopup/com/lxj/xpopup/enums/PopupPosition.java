// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.enums;

/** Where an attached popup opens relative to its atView. */
public enum PopupPosition {
    Top
}
