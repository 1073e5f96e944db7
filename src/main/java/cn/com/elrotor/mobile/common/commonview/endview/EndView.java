/*
 * Centred text view that shows the no-more-items label at the end of a list.
 */
package cn.com.elrotor.mobile.common.commonview.endview;

import android.content.Context;
import android.view.Gravity;

import cn.com.elrotor.mobile.base.widget.VocTextView;

/**
 * 列表末尾的“没有更多了”
 */
public class EndView extends VocTextView {
    public EndView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 30 above and below; setPadding takes raw pixels, not dp.
        setPadding(0, 30, 0, 30);
        setText("没有更多了");
    }
}
