/*
 * A TextView that shows long text either cut to maxLinesOnShrink lines ending in "...展开", or in
 * full followed by "收起", and switches between the two when a hint is tapped. setExpandableText
 * stores the text and state. updateText rebuilds what is shown from origText whenever the state or
 * width changes, measuring with StaticLayout at the content width. The hints are ClickableSpans
 * that call toggle, which flips expandState, notifies the OnExpandListener and rebuilds. Text
 * within the limit, or shown before the view has a width, is displayed unchanged.
 */
package cn.com.elrotor.mobile.common.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超过 maxLinesOnShrink 行的文字收起成"...展开"，点"展开"显示全文，末尾"收起"再收起。
 */
public class ExpandableTextView extends AppCompatTextView {
    /**
     * These are the values accepted by setExpandableText and returned by getExpandState.
     */
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = "收起";

    /**
     * Public and read on every updateText, so a new value applies from the next rebuild. It must
     * be at least 1 because it selects the last kept line.
     */
    public int maxLinesOnShrink = 3;
    /**
     * Stays null until setExpandableText is called; onSizeChanged uses this to tell expandable
     * text from plain setText.
     */
    private CharSequence origText;
    private int expandState = STATE_SHRINK;
    private OnExpandListener expandListener;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod delivers taps to the ClickableSpan hints, and the transparent
        // highlight hides the pressed-link background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * @param state STATE_SHRINK 或 STATE_EXPAND
     */
    public void setExpandableText(CharSequence text, int state) {
        // Null becomes "" so that measuring and subSequence never see null.
        origText = text == null ? "" : text;
        expandState = state;
        updateText();
    }

    public void collapse() {
        // Only an expanded view is collapsed, and through toggle, so onShrink is still reported.
        if (expandState == STATE_EXPAND) {
            toggle();
        }
    }

    /**
     * 点击"展开"/"收起"
     */
    protected void toggle() {
        // The listener is told before the text is rebuilt. During its callback, getExpandState
        // already returns the new state while the old text is still on screen.
        expandState = expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
        updateText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 只在用过 setExpandableText 时重排，直接 setText 的文字不动
        if (w != oldw && origText != null) {
            post(this::updateText);
        }
    }

    /**
     * Uses the view's paint, line spacing and font padding, so the count matches how the TextView
     * itself lays out this text at this width.
     */
    private int lineCount(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build().getLineCount();
    }

    private void updateText() {
        // The width excludes horizontal padding, since that is the room the text actually has.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // 还没量出宽度时先显示全文，onSizeChanged 后再算
        if (width <= 0 || lineCount(origText, width) <= maxLinesOnShrink) {
            // Short text also takes this path, so no hint appears when nothing would be hidden.
            setText(origText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expandState == STATE_EXPAND) {
            // Expanded form: the full text, a space, then the "收起" link.
            builder.append(origText).append(" ");
            appendHint(builder, TO_SHRINK_HINT);
        } else {
            // end is the character offset just after the last allowed line; with 3 lines it is
            // where line index 2 ends.
            Layout layout = StaticLayout.Builder.obtain(origText, 0, origText.length(), getPaint(), width).build();
            int end = layout.getLineEnd(maxLinesOnShrink - 1);
            // Each pass builds a candidate from the first end characters plus "..." and "展开", then
            // shortens end by one. It stops once the candidate fits in maxLinesOnShrink lines or
            // end reaches 0. Because end is decremented after building, the kept builder is the
            // last one measured.
            do {
                builder.clear();
                builder.append(origText.subSequence(0, end)).append(ELLIPSIS);
                appendHint(builder, TO_EXPAND_HINT);
                end--;
            } while (end > 0 && lineCount(builder, width) > maxLinesOnShrink);
        }
        // Setting the spanned builder keeps the hint's ClickableSpan active.
        setText(builder);
    }

    private void appendHint(SpannableStringBuilder builder, String hint) {
        // The span covers only the hint word, not the ellipsis or the space before it.
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Hint links are drawn blue with no underline.
                ds.setColor(Color.parseColor("#1C88EE"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
