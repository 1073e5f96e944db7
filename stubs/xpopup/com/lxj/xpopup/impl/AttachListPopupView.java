// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A list of texts next to its atView; a tap reports the item and dismisses. */
public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final OnSelectListener selectListener;

    public AttachListPopupView(Context context, String[] data, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected void initPopupContent() {
        addView(ListViews.build(getContext(), data, Color.argb(0xCC, 0, 0, 0), Color.WHITE, (position, text) -> {
            if (selectListener != null) {
                selectListener.onSelect(position, text);
            }
            // Dismisses after every pick, whereas XPopup dismisses here only while the popup's
            // auto-dismiss option is on, as it is by default.
            dismiss();
        }));
    }

    /** Builds the vertical list of item texts used by the list popups. */
    static final class ListViews {
        static LinearLayout build(Context context, String[] data, int background, int textColor, OnSelectListener onTap) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(background);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            for (int i = 0; i < data.length; i++) {
                final int position = i;
                TextView item = new TextView(context);
                item.setText(data[i]);
                item.setTextColor(textColor);
                item.setGravity(Gravity.CENTER);
                item.setPadding(pad * 2, pad, pad * 2, pad);
                item.setOnClickListener(v -> onTap.onSelect(position, data[position]));
                list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return list;
        }
    }
}
