/*
 * TextView subclass with no added behaviour; each constructor passes its arguments straight to the
 * matching TextView constructor.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 布局里使用的TextView
 */
public class VocTextView extends TextView {

    public VocTextView(Context context) {
        super(context);
    }

    public VocTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VocTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
