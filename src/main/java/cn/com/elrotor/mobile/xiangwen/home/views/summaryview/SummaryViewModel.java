/*
 * Two counts shown by SummaryView; both default to 0, so unset counts show as zeros.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.summaryview;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 概况：投诉总数和已回复数
 */
@NotProguard
public class SummaryViewModel extends BaseViewModel {
    public int total;
    public int replied;
}
