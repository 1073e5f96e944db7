/*
 * A red text button with white centered text that shows the short label at start; showSubmitting
 * switches to the full label and showIdle switches back.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * 目击者首页右下角的投稿按钮：列表在顶部时展开成“拍目击”，列表滑下去后收成一个“拍”字
 */
public class WitnessSubmitStateView extends AppCompatTextView {

    public WitnessSubmitStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        setPadding(24, 12, 24, 12);
        setBackgroundColor(0xFFE02020);
        setTextColor(0xFFFFFFFF);
        showIdle();
    }

    public void showIdle() {
        setText(R.string.witness_submit_short);
    }

    public void showSubmitting() {
        setText(R.string.witness_submit);
    }
}
