// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lxj.xpopup.enums.PopupPosition;

/** A popup shown in a PopupWindow next to popupInfo.atView (above it for PopupPosition.Top). */
public class AttachPopupView extends BasePopupView {
    private PopupWindow window;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    public BasePopupView show() {
        createContent();
        View atView = popupInfo.atView;
        if (atView == null) {
            return this;
        }
        if (window == null) {
            window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    popupInfo.isRequestFocus);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside));
            // onDismiss() is not called here, unlike in the real library.
            window.setOnDismissListener(() -> {
                if (popupInfo.isDestroyOnDismiss) {
                    destroy();
                }
            });
        }
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = popupInfo.isCenterHorizontal ? (atView.getWidth() - getMeasuredWidth()) / 2 : 0;
        // Only an explicit Top places it above; the real library also flips it up when room below
        // is short.
        int y = popupInfo.popupPosition == PopupPosition.Top ? -(atView.getHeight() + getMeasuredHeight()) : 0;
        window.showAsDropDown(atView, x, y);
        return this;
    }

    @Override
    public boolean isShow() {
        return window != null && window.isShowing();
    }

    @Override
    public void dismiss() {
        if (isShow()) {
            window.dismiss();
        }
    }

    @Override
    public void destroy() {
        PopupWindow w = window;
        window = null;
        if (w != null && w.isShowing()) {
            w.dismiss();
        }
    }
}
