/*
 * Holds the web page font scale strings, indexed by the same 0 to 3 text size setting.
 * getWebFontSize is a static lookup, so no layout instance is needed to call it.
 */
package cn.com.elrotor.mobile.common.views.changesize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 字号设置(0 小、1 标准、2 大、3 特大)相关。
 */
public class ChangeSizeFrameLayout extends FrameLayout {
    /**
     * Index 0 is small, 1 standard, 2 large and 3 extra large; index 1 is also the fallback.
     */
    private static final String[] WEB_FONT_SIZES = {"0.9", "1.0", "1.15", "1.3"};

    public ChangeSizeFrameLayout(Context context) {
        super(context);
    }

    public ChangeSizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 网页字号倍数，如 "1.15"；超出范围按标准
     */
    public static String getWebFontSize(int size) {
        // Example: 3 gives "1.3", while -1 or 4 gives "1.0".
        return size >= 0 && size < WEB_FONT_SIZES.length ? WEB_FONT_SIZES[size] : WEB_FONT_SIZES[1];
    }
}
