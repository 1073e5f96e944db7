package cn.com.elrotor.mobile.common.commonview.endview;

import cn.com.elrotor.mobile.common.customview.BaseViewModel;

/**
 * 列表末尾的结束项
 */
public class EndViewModel extends BaseViewModel {
}
