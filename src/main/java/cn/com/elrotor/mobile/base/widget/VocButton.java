/*
 * Button subclass with no added behaviour; each constructor passes its arguments straight to the
 * matching Button constructor.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 布局里使用的Button
 */
public class VocButton extends Button {

    public VocButton(Context context) {
        super(context);
    }

    public VocButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VocButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
