/*
 * AppCompatTextView subclass that adds nothing; each constructor passes straight to super, and the
 * (Context, AttributeSet) one is the one layout inflation calls.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 布局里使用的AppCompatTextView
 */
public class VocAppCompatTextView extends AppCompatTextView {

    public VocAppCompatTextView(Context context) {
        super(context);
    }

    public VocAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VocAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
