// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A list of texts at the bottom of the screen; a tap reports the item and dismisses. */
public class BottomListPopupView extends BottomPopupView {
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(Context context, String[] data, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected void initPopupContent() {
        addView(AttachListPopupView.ListViews.build(getContext(), data, Color.WHITE, Color.BLACK, (position, text) -> {
            if (selectListener != null) {
                selectListener.onSelect(position, text);
            }
            dismiss();
        }));
    }
}
