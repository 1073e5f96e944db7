/*
 * Wraps a list item together with its date and flags for the first and last entry of that date.
 * ReWenComposable reads baseViewModel and showLine.
 */
package com.evnedor.wxhn.newslist.home.views.rewen;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 按日期分组的列表中的一条：包着原来的条目，记着所在日期
 */
public class ReWenViewModel extends BaseViewModel {
    public BaseViewModel baseViewModel;
    public String mDate;
    // 是日期的第一条
    public boolean showHeader;
    // 是日期的最后一条，下面画分隔线
    public boolean showLine;
}
