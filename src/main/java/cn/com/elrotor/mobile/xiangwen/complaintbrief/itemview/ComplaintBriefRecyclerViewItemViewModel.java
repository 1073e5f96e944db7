/*
 * Declares a separate subtype of BaseViewModel that has no members of its own.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class ComplaintBriefRecyclerViewItemViewModel extends BaseViewModel {
}
