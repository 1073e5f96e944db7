/*
 * Ties the my-messages view model to a XiangWenMessageListModel, which createModel builds with
 * this view model passed in.
 */
package cn.com.elrotor.mobile.xiangwen.message;

import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class XiangWenMyMessageViewModel extends MvvmBaseViewModel<BaseViewModel> {
    @Override
    public XiangWenMessageListModel createModel() {
        return new XiangWenMessageListModel(this);
    }
}
