/*
 * Vertical ticker built on ViewFlipper. setItems rebuilds one single-line, end-ellipsized TextView
 * per item and starts automatic flipping only when there are two or more items. Every 3000 ms the
 * current line slides out upward while the next slides in from below over 500 ms. A tap passes the
 * line's index and TextView to the listener, which is read at click time, so it can be set before
 * or after setItems.
 */
package cn.com.elrotor.mobile.common.views.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的跑马灯：每条一行，每 3 秒向上换下一条，点击回调当前条的位置。
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final List<IMarqueeItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Starts one own height below (y fraction 1) and ends in place, so the incoming line
        // slides up into view.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // Moves from in place to one own height above, so the outgoing line leaves upward.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setItems(List<? extends IMarqueeItem> list) {
        // Flipping stops and old views and items are cleared first, so the children always match
        // the new list.
        stopFlipping();
        removeAllViews();
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click lambda reports its own index.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(items.get(i).marqueeMessage());
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, (TextView) v);
                }
            });
            addView(textView);
        }
        if (items.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
