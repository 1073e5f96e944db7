// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A spinner and a text that follows the refresh state; base of the classic header and footer. */
public abstract class TextRefreshView extends LinearLayout {
    protected final TextView titleText;
    protected final ProgressBar progressView;
    protected int finishDuration = 500;

    public TextRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        addView(progressView, new LayoutParams(pad * 3 / 2, pad * 3 / 2));
        titleText = new TextView(context);
        addView(titleText);
    }

    /** The text shown in a state, or null to keep the current one. */
    protected abstract String textOf(RefreshState state);

    @NonNull
    public View getView() {
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * Only colors[0] is used; the real classic header and footer also take colors[1] as the text
     * colour.
     */
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public void onPulling(float percent, int offset, int height, int extendHeight) {
    }

    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * success is ignored; the real classic views show a failure text when it is false.
     */
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        progressView.setVisibility(View.GONE);
        return finishDuration;
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        String text = textOf(newState);
        if (text != null) {
            titleText.setText(text);
        }
    }
}
