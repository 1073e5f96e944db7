// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Hears the item picked from a list popup. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
