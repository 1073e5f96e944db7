// Stand-in for SmartRefreshLayout 1.x (not served here): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.TextRefreshView;

/** The classic text header: 下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成. */
public class ClassicsHeader extends TextRefreshView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleText.setText("下拉刷新");
    }

    /** Colour of the text. */
    public ClassicsHeader setAccentColor(int accentColor) {
        titleText.setTextColor(accentColor);
        return this;
    }

    @Override
    protected String textOf(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh:
                return "下拉刷新";
            case ReleaseToRefresh:
                return "释放立即刷新";
            case Refreshing:
                return "正在刷新...";
            case RefreshFinish:
                return "刷新完成";
            default:
                return null;
        }
    }
}
