/*
 * Ties this view model to a LatestFeedbackModel, which createModel builds with the view model
 * itself passed in.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.customview.BaseViewModel;

public class LatestFeedbackViewModel extends MvvmBaseViewModel<BaseViewModel> {
    @Override
    public LatestFeedbackModel createModel() {
        return new LatestFeedbackModel(this);
    }
}
