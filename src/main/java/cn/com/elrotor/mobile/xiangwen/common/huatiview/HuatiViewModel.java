/*
 * Holds a topic's title, its discussion text and the combined spannable text shown in the row.
 */
package cn.com.elrotor.mobile.xiangwen.common.huatiview;

import android.text.SpannableString;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class HuatiViewModel extends BaseViewModel {
    public String discussText;
    public CharSequence title;
    // 显示的文字：标题和讨论数
    public SpannableString text;
}
