/*
 * Adds to ExpandableTextView the time of the last expand or collapse tap, recorded in toggle
 * before the parent flips the state. A click handler on the surrounding comment can compare its
 * own time with getAllTextClickTime to ignore that tap. The value stays 0 until the first toggle.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 评论正文：收起/展开同 ExpandableTextView，并记下最近一次点"展开/收起"的时间，
 * 让整条评论的点击能忽略这次点击。
 */
public class ExpandableTextViewV2 extends ExpandableTextView {
    private long allTextClickTime;

    public ExpandableTextViewV2(Context context) {
        super(context);
    }

    public ExpandableTextViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalText(String text) {
        // Always starts collapsed, whatever state was shown before.
        setExpandableText(text, STATE_SHRINK);
    }

    public long getAllTextClickTime() {
        return allTextClickTime;
    }

    @Override
    protected void toggle() {
        // Set before super.toggle, so the listener callbacks already see the new time. collapse()
        // also passes through here.
        allTextClickTime = System.currentTimeMillis();
        super.toggle();
    }
}
