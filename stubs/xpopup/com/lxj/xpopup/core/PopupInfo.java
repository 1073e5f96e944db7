// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

/** The options of one popup, set through XPopup.Builder or directly on builder.popupInfo. */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public View atView;
    public PopupAnimation popupAnimation;
    public Boolean autoOpenSoftInput = false;
    public PopupPosition popupPosition;
    public boolean isRequestFocus = true;
    public boolean isCenterHorizontal = false;
    public boolean isDestroyOnDismiss = false;
}
