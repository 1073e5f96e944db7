// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** A popup in the middle of the screen; popupContentView is the inflated layout. */
public class CenterPopupView extends BasePopupView {
    public View popupContentView;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            popupContentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(popupContentView);
        }
    }
}
