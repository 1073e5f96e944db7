/*
 * A narrow, centered grey label. Callers switch its text between "左滑查看更多", "释放查看更多" and "正在打开"
 * with prepare, showPulling, showReleaseHint and showTriggered.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 横向列表右侧的"左滑查看更多"：随拉动显示提示文字。
 */
public class LeftAndRightView extends AppCompatTextView {

    public LeftAndRightView(Context context) {
        this(context, null);
    }

    public LeftAndRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        // One em wide, so the Chinese text wraps one character per line and reads vertically.
        setEms(1);
    }

    // 初始状态
    public void prepare() {
        // prepare sets the same text as showPulling.
        setText("左滑查看更多");
    }

    public void showPulling() {
        setText("左滑查看更多");
    }

    // 拉到底了，松手就打开
    public void showReleaseHint() {
        setText("释放查看更多");
    }

    public void showTriggered() {
        setText("正在打开");
    }
}
