/*
 * A small, centered badge with white text whose label and solid background color are chosen from a
 * live state code by setLiveState. Codes "1", "2" and "3" each have their own label and color. Any
 * other value, null included, shows "已结束" in grey.
 */
package cn.com.elrotor.mobile.common.views.livestateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 直播状态角标：1 预告、2 直播中、3 回看、4 已结束。
 */
public class LiveStateView extends AppCompatTextView {

    public LiveStateView(Context context) {
        this(context, null);
    }

    public LiveStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        // 4 dp is converted to pixels with the display density and applied on the left and right
        // only.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setLiveState(String state) {
        // Null is mapped to "" because a switch on a null String throws; "" then takes the default
        // branch.
        switch (state == null ? "" : state) {
            case "1":
                show("预告", "#1C88EE");
                break;
            case "2":
                show("直播中", "#E42417");
                break;
            case "3":
                show("回看", "#FF9500");
                break;
            default:
                show("已结束", "#999999");
                break;
        }
    }

    private void show(String text, String color) {
        setText(text);
        // setBackgroundColor replaces any background drawable set in XML with a plain color.
        setBackgroundColor(Color.parseColor(color));
    }
}
